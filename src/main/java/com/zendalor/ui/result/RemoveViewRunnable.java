/*
 * UI-thread step after file deletion that slides the card out and lets RemoveViewAnimListener
 * detach it.
 */
package com.zendalor.ui.result;

import android.view.View;

import com.zendalor.utils.ViewAnimations;

class RemoveViewRunnable implements Runnable {
    final UninstallDoneRunnable outer;

    RemoveViewRunnable(UninstallDoneRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        View view = this.outer.view;
        // A null view leaves nothing to animate, so no removal happens.
        if (view != null) {
            ViewAnimations.slideOutView(view, new RemoveViewAnimListener(this));
        }
    }
}
