/*
 * Applies posted progress values to the progress view. A value of 0 fades the spinner out over 700
 * ms, and 100 marks completion and animates the spinner before running the end action. Other
 * values are ignored.
 */
package com.zendalor.widget;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final NProgress progress;

    ProgressHandler(NProgress progress) {
        this.progress = progress;
    }

    public void handleMessage(Message message) {
        int value = (int) message.obj;
        if (value == 0) {
            this.progress.progressBar.animate().alpha(0.0F).setDuration(700L);
        } else if (value == 100) {
            this.progress.progressView.complete();
            this.progress.progressBar.animate().alpha(100.0F).setDuration(1000L).withEndAction(new ProgressEndRunnable(this));
        }

    }
}
