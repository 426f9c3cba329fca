/*
 * Slides out the view held by the owning record-removal task, then hands over to a listener that
 * detaches the card.
 */
package com.zendalor.ui.result;

import com.zendalor.utils.ViewAnimations;

class AnimateRemoveRunnable implements Runnable {
    final RemoveRecordRunnable outer;

    AnimateRemoveRunnable(RemoveRecordRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        ViewAnimations.slideOutView(this.outer.view, new RemoveViewEndListener(this));
    }
}
