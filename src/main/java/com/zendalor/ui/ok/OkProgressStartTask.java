/*
 * Posted with a delay from OkActivity.onCreate to fill the activity's progress bar to 100.
 */
package com.zendalor.ui.ok;

class OkProgressStartTask implements Runnable {
    final OkActivity activity;

    OkProgressStartTask(OkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setProgress(100);
    }
}
