package com.zendalor.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.h_2;
import androidx.core.app.i_2;

import com.zendalor.App;

public class BootRecoveryService extends h_2 {

    /**
     * Enqueue failures are swallowed, so a boot may pass without starting the monitor.
     */
    public static void enqueueWork(Context context, Intent intent) {
        try {
            i_2.a(context, BootRecoveryService.class, 1, intent);
        } catch (Exception e) {

        }
    }

    @Override
    protected void a(Intent intent) {
        // The protection setting is read at run time, not at enqueue time.
        if (App.getComponent().getSettings().isProtectionEnabled()) {
            MonitorShieldService.startMonitor(this);
        }
    }

}
