package com.zendalor.ui.result;

import android.view.View;

/**
 * Runs off the UI thread: it deletes the stored card, then moves back to the UI thread to animate.
 */
class ExecuteActionTask implements Runnable {
    final ResultPackageRemovedReceiver parent;
    final String action;
    final View view;

    ExecuteActionTask(ResultPackageRemovedReceiver parent, String action, View view) {
        this.parent = parent;
        this.action = action;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            parent.activity.getPresenter().removeVirusCard(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
        parent.activity.runOnUiThread(new AnimateRemoveTask(this));
    }
}
