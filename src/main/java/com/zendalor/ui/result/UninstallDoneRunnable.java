/*
 * Runs on the background executor once the infected file is gone. It logs the event, asks the
 * presenter to delete the record, and posts the card's slide-out to the UI thread.
 */
package com.zendalor.ui.result;

import android.view.View;

import com.zendalor.App;

class UninstallDoneRunnable implements Runnable {
    final DeleteFileClickListener outer;
    final View view;

    UninstallDoneRunnable(DeleteFileClickListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        App.getComponent().getTracker().logEvent("on_m_uninstall_from_result");

        outer.outer.activity.getPresenter().removeVirusCard(outer.card.getFilePath());
        outer.outer.activity.runOnUiThread(new RemoveViewRunnable(this));
    }
}
