/*
 * Starts a scan from the main button, but only if the storage permission check passes and no
 * launch is already in progress.
 */
package com.zendalor.ui.main;

import android.view.View;

class StartButtonClickListener implements View.OnClickListener {

    final MainActivity activity;

    StartButtonClickListener(final MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // When the permission is not granted yet, scanAction is handed to the helper and nothing
        // more happens here.
        if (activity.permissionHelper.requestStoragePermission(activity.scanAction)) {
            if (!activity.isLaunching) {
                activity.scanAction.call();
            }
        }
    }
}
