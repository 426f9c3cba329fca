/*
 * Ends the cleaner screen on the UI thread. It logs the clean-result event, stops the ripple and
 * the SD-card scaling, and launches OkActivity with resultBundle. ReportTask calls saveReport
 * before onBootsStarted, so the bundle holds the report by the time this runs.
 */
package com.zendalor.ui.cleaner;

import com.zendalor.App;
import com.zendalor.ui.ok.OkActivity;

class CleanFinishTask implements Runnable {
    final CleanerActivity activity;

    CleanFinishTask(CleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        App.getComponent().getTracker().logEvent("on_clean_result");
        activity.rippleView.stopRippleAnimation();
        activity.sdCardIcon.stopScaling();
        activity.launchWithTransitionAndAction(OkActivity.class, activity.getAnimView(), "action_form_clean_result",activity.resultBundle);
    }
}
