/*
 * Runs the progress view's end action when the completion animation finishes, reading it at that
 * moment so an action set later is still used.
 */
package com.zendalor.widget;

class ProgressEndRunnable implements Runnable {
    final ProgressHandler handler;

    ProgressEndRunnable(ProgressHandler handler) {
        this.handler = handler;
    }

    public void run() {
        if (this.handler.progress.progressEndAction != null) {
            this.handler.progress.progressEndAction.run();
        }
    }
}
