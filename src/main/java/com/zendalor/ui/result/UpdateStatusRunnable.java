/*
 * Removes one threat level from the activity's protection status and refreshes the views so the
 * header reflects the lower danger.
 */
package com.zendalor.ui.result;

import com.zendalor.utils.ProtectionStatus;

class UpdateStatusRunnable implements Runnable {
    final ResultActivity activity;
    final ProtectionStatus.ThreatLevel status;

    UpdateStatusRunnable(ResultActivity activity, ProtectionStatus.ThreatLevel status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        this.activity.protectionStatus.removeLevel(this.status);
        this.activity.refreshViews();
    }
}
