/*
 * Adds a threat level to the activity's protection status and refreshes the views.
 */
package com.zendalor.ui.result;

import com.zendalor.utils.ProtectionStatus;

class UpdateStatusSafeRunnable implements Runnable {
    final ResultActivity activity;
    final ProtectionStatus.ThreatLevel status;

    UpdateStatusSafeRunnable(ResultActivity activity, ProtectionStatus.ThreatLevel status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        // Any exception from adding or refreshing is swallowed, so a failed add also skips the
        // refresh.
        try {
            this.activity.protectionStatus.addLevel(this.status);
            this.activity.refreshViews();
        } catch (Exception e) {
        }
    }
}
