/*
 * Runs on the UI thread after an uninstall and slides the package's card out, removing it from the
 * results container when the slide ends. It does nothing if no card view was found for the
 * package.
 */
package com.zendalor.ui.result;

import android.view.View;

import com.zendalor.utils.ViewAnimations;

class AnimateRemoveTask implements Runnable {
    final RemoveVirusCardTask owner;

    AnimateRemoveTask(RemoveVirusCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        View view = owner.view;
        if (view != null) {
            ViewAnimations.slideOutView(view, new RemoveViewAnimationListener(this));
        }
    }
}
