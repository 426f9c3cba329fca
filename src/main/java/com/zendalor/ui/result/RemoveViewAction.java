/*
 * Deferred form of the enable-protection click, handed to the permission helper. It turns on
 * real-time scanning through the presenter, then removes the card or, when it is the last one,
 * leaves the screen.
 */
package com.zendalor.ui.result;

import android.view.View;

import com.zendalor.utils.Action;

class RemoveViewAction implements Action {
    final EnableProtectionClickListener owner;
    final View view;

    RemoveViewAction(EnableProtectionClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void call() {
        owner.owner.activity.getPresenter().enableRealTimeScan();
        owner.owner.activity.finishOrRemoveView(view);
    }
}
