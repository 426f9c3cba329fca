/*
 * Relays package install and removal broadcasts. When a listener is set, each added or removed
 * intent is passed to it. Without a listener, any non-null intent becomes a file-scan start
 * request for the monitor service, carrying the same package data URI.
 */
package com.zendalor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendalor.App;
import com.zendalor.services.MonitorShieldService;

public class PackageBroadcastReceiver extends BroadcastReceiver {

    public interface PackageListener {

        void onPackageAdded(Intent pkg);

        void onPackageRemoved(Intent pkg);
    }

    public PackageListener listener;

    public void setListener(PackageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != listener) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                listener.onPackageAdded(intent);
            }
            if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                listener.onPackageRemoved(intent);
            }
        } else {
            // This fallback forwards the data whatever the action is, so a removal broadcast also
            // produces a file-scan request.
            if (null != intent) {
                Intent serviceIntent = new Intent(App.getComponent().getContext(), MonitorShieldService.class);
                serviceIntent.setAction(MonitorShieldService.ACTION_START_FILE_SCAN);
                serviceIntent.setData(intent.getData());
                MonitorShieldService.startServiceCompat(context, serviceIntent);
            }
        }
    }
}
