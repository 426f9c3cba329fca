/*
 * Formats a 0–1 fraction as a locale percentage on the UI thread; 0.42 shows as "42%" in English
 * locales.
 */
package com.zendalor.ui.cleaner;

import java.text.NumberFormat;

class ProgressTextTask  implements Runnable{
    final CleanerActivity activity;
    final float progress;
    ProgressTextTask(CleanerActivity activity,float progress){
        this.activity = activity;
        this.progress = progress;
    }
    @Override
    public void run() {
        try {
            activity.percentText.setText(NumberFormat.getPercentInstance().format(progress));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
