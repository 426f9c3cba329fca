/*
 * Runs boot recovery as a queued background job that starts the monitor service only when
 * real-time scanning is enabled.
 */
package com.zendalor.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.zendalor.App;

public class BootRecoveryService extends JobIntentService {

    public static void enqueueWork(Context context, Intent intent) {
        try {
            // The job id 1 must stay the same for all work queued for this class. An enqueue
            // failure is swallowed, so recovery then silently does not happen.
            JobIntentService.enqueueWork(context, BootRecoveryService.class, 1, intent);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (App.getComponent().getSettings().isRealTimeScanEnabled()) {
            MonitorShieldService.startMonitor(this);
        }
    }

}
