/*
 * Shows how many threats were found and switches the start button to clean; MainActivity posts it
 * to the UI thread.
 */
package com.zendalor.ui.main;

import com.zendalor.antivirus.mobile.R;

import java.text.NumberFormat;

class ShowVirusesDetectedTask implements Runnable {

    final int virusCount;
    final MainActivity activity;

    ShowVirusesDetectedTask(final MainActivity activity, final int count) {

        this.activity = activity;
        this.virusCount = count;
    }

    @Override
    public void run() {

        activity.startButton.setText(R.string.clean);

        // The count is formatted for the default locale, so 1234 becomes 1,234 in an English
        // locale, and it is then placed into the string resource.
        String stringBuilder = String.format(activity.getString(R.string.result_viruses_detected),
                NumberFormat.getInstance().format(virusCount));
        // The whole message is upper-cased before its length decides the long-message layout.
        activity.updateProgress(stringBuilder.toUpperCase(), R.color.colorAccent);
    }
}
