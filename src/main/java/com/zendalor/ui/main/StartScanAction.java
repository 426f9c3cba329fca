/*
 * Starts a scan from the main screen. It marks the activity as launching, tags the progress view
 * for the shared transition, then opens ScanActivity when a network is available or ResultActivity
 * with no_internet_connection otherwise.
 */
package com.zendalor.ui.main;

import android.os.Build;

import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.ui.result.ResultActivity;
import com.zendalor.ui.scan.ScanActivity;
import com.zendalor.utils.Action;
import com.zendalor.utils.AppLabelHelper;

class StartScanAction implements Action {

    final MainActivity activity;

    StartScanAction(final MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void call() {

        // Set before either launch, so the start button ignores taps until onResume clears it,
        // even on the no-network path.
        activity.isLaunching = true;

        if (Build.VERSION.SDK_INT >= 21) {
            activity.progressView.setTransitionName(
                    activity.getString(R.string.simple_activity_transition));
        }

        if (AppLabelHelper.isNetworkAvailable(App.getComponent().getContext())) {
            activity.launchWithTransition(ScanActivity.class, activity.progressView);
        } else {
            activity.launchWithAction(ResultActivity.class, "no_internet_connection", null);
        }
    }
}
