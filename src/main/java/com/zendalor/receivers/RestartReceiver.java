/*
 * Restarts the monitor service when it gets the restart action that the service broadcasts from
 * onDestroy, but only while real-time scanning is enabled.
 */
package com.zendalor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendalor.App;
import com.zendalor.services.MonitorShieldService;

public class RestartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MonitorShieldService.ACTION_RESTART.equals(intent.getAction()) && App.getComponent().getSettings().isRealTimeScanEnabled()) {
            MonitorShieldService.startMonitor(context);
        }
    }
}
