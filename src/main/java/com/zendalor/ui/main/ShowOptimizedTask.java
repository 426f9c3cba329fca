/*
 * Shows the no-threats state: the button reads scan and the progress view shows the optimized
 * message.
 */
package com.zendalor.ui.main;

import com.zendalor.antivirus.mobile.R;

class ShowOptimizedTask implements Runnable {

    final MainActivity activity;

    ShowOptimizedTask(final MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        activity.startButton.setText(R.string.scan);
        activity.updateProgress(R.string.optimized, R.color.text_mid_blue);
    }
}
