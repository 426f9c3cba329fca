package com.zendalor.ui.result;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.utils.Action;

/**
 * Shows the cloud scan failure title, then hands off to the presenter's update-done path.
 */
class CloudFailedLeaveCallback implements Action {
    final ResultActivity activity;

    CloudFailedLeaveCallback(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.setTitles(activity.getString(R.string.cloudscan_failed), "", 0, 4);
        activity.getPresenter().onUpdateDone();
    }
}
