/*
 * Shows the state where no scan has been recorded: the button reads scan and the progress view
 * shows the unsafe message.
 */
package com.zendalor.ui.main;

import com.zendalor.antivirus.mobile.R;

class ShowUnsafeTask implements Runnable{

    final MainActivity activity;

    ShowUnsafeTask(final MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        activity.startButton.setText(R.string.scan);
        activity.updateProgress(R.string.unsafe, R.color.text_mid_blue);
    }
}
