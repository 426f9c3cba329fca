package com.zendalor.ui.result;

import android.view.View;

/**
 * Turns real-time scanning on and removes the card, only once storage permission is held.
 */
class EnableProtectionClickListener implements View.OnClickListener {
    final ProtectionCardTask owner;

    EnableProtectionClickListener(ProtectionCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // When requestStoragePermission returns false, RemoveViewAction runs later from the
        // permission result instead.
        if (owner.activity.permissionHelper.requestStoragePermission(new RemoveViewAction(this, view))) {
            owner.activity.getPresenter().enableRealTimeScan();
            owner.activity.finishOrRemoveView(view);
        }
    }
}
