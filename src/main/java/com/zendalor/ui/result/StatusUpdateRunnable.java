/*
 * Sets the two header titles from the activity's overall protection level: a danger title with the
 * issue count, or a safe title with a no-threats line.
 */
package com.zendalor.ui.result;

import com.zendalor.antivirus.mobile.R;

class StatusUpdateRunnable implements Runnable {
    final ResultActivity activity;

    StatusUpdateRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Levels other than IN_DANGER and SAFE leave both titles as they were.
        switch (activity.protectionStatus.getOverallLevel()) {
            case IN_DANGER:
                activity.title1.setText(R.string.scan_result_status_danger);
                // The count fills the format string's placeholder; a count of 3 yields the
                // issues-found text with 3 in it.
                activity.title2.setText(String.format(activity.getResources().getString(R.string.scan_result_issues_found_other), activity.protectionStatus.getCount()));
                break;
            case SAFE:
                activity.title1.setText(R.string.finish_safe);
                activity.title2.setText(R.string.finish_no_threats);
                break;
        }
    }
}
