/*
 * Long-running monitor that scans newly installed apps and runs on-demand full scans. onCreate
 * makes it foreground on Android O and later, registers the stop and package receivers, and
 * attaches the shared scanner. Package-added events and file-scan commands queue a FileScanTask,
 * whose callback ends in handleScanResult. Quick-scan and stop-scan commands queue worker tasks
 * that report through the broadcast intents built here. onDestroy unregisters both receivers and
 * broadcasts the restart action so that RestartReceiver can bring the service back.
 */
package com.zendalor.services;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;

import com.zendalor.App;
import com.zendalor.utils.AppLabelHelper;
import com.zendalor.utils.ErrorBroadcaster;
import com.zendalor.utils.NotificationHelper;
import com.zendalor.receivers.PackageBroadcastReceiver;
import com.zendalor.scan.ScannerBase;
import com.zendalor.ui.scanresult.ScanResultActivity;
import com.zendalor.wrapper.model.AppInfoParcel;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class MonitorShieldService extends Service implements PackageBroadcastReceiver.PackageListener {

    /**
     * Sent as a sticky broadcast by sendStopBroadcast and handled by StopServiceReceiver, which is
     * registered in onCreate.
     */
    public static final String ACTION_STOP = "com.zendalor.services.MonitorShieldService.ACTION_STOP";

    public static final String ACTION_START_QUICK_SCAN = "start_quick_scan";

    public static final String ACTION_STOP_SCAN = "stop_scan";

    public static final String ACTION_START_FILE_SCAN = "start_file_scan";

    public static final String ACTION_START_QUICK_SCAN_ON_RECOVER = "start_quick_scan_on_recovery";

    /**
     * Broadcast only to this package from onDestroy; RestartReceiver acts on it.
     */
    public static final String ACTION_RESTART = "com.antivirus.mobile.RESTART_ACTION";

    /**
     * Notification ids: the first is the foreground notification, the second is the clean-install
     * notice shown only below Android O.
     */
    public static final int MSG_P1_FOREGROUND = 1010;

    public static final int MSG_P1_APP_DETECTED = 1100;

    private PackageBroadcastReceiver packageReceiver;

    /**
     * Set in onCreate from the app component and then read by the scan tasks on worker threads.
     */
    ScannerBase scanner;

    /**
     * Factories for scan status broadcasts; their action strings and extra keys must match what
     * the receivers of these broadcasts read.
     */
    public static Intent createScanStartIntent() {
        Intent intent = new Intent();
        intent.setAction("scan_start");
        return intent;
    }

    public static Intent createProgressIntent(int index, int total, AppInfoParcel parcel) {
        Intent intent = new Intent();
        intent.setAction("update_scanning_progress");
        intent.putExtra("update_scanning_progress_extra", parcel);
        intent.putExtra("update_scanning_progress_current", index);
        intent.putExtra("update_scanning_progress_total", total);
        return intent;
    }

    public static Intent createResultIntent(ArrayList<AppInfoParcel> result) {
        Intent intent = new Intent();
        intent.setAction("virus_result");
        intent.putParcelableArrayListExtra("virus_result_extra", result);
        return intent;
    }

    /**
     * Returns the package's public APK path, or null when the package is not installed or any
     * error occurs during the lookup.
     */
    public static String getApkPath(Context ctx, String packageName) {
        PackageManager manager = ctx.getPackageManager();
        String apkPath = null;
        try {
            apkPath = manager.getApplicationInfo(packageName, 0).publicSourceDir;
        } catch (Throwable e) {
        }
        return apkPath;
    }

    /**
     * On Android O and later a background start must use startForegroundService, which is why
     * onCreate calls startForeground. Start failures are only printed.
     */
    public static void startMonitor(Context context) {
        Intent intent = new Intent(context, MonitorShieldService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same start logic as startMonitor, but for an intent built by the caller, so its action and
     * data reach onStartCommand.
     */
    public static void startServiceCompat(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through ScanResultCallback. A detection is logged, saved on a background executor by
     * SaveDetectionTask and shown in the result screen. A clean result shows an install
     * notification, and only below Android O.
     */
    void handleScanResult(AppInfoParcel result, boolean isVirus, String packageName) {
        result.setPackageName(packageName);
        if (isVirus) {
            // Virus Detected
            App.getComponent().getTracker().logEvent("on_m_detected");
            App.getExecutors().background().execute(new SaveDetectionTask(this, packageName, result));
            ScanResultActivity.launch(this, result);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                NotificationHelper helper = new NotificationHelper(this);
                helper.showNotification(MSG_P1_APP_DETECTED, helper.buildInstalledNotification());
            }
        }
    }

    /**
     * The package data scheme is needed because these broadcasts carry a package: URI. A filter
     * without a scheme matches only intents with no data.
     */
    private void registerPackageReceiver() {
        packageReceiver = new PackageBroadcastReceiver();
        packageReceiver.setListener(this);
        IntentFilter groupFilter = new IntentFilter();
        groupFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        groupFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        groupFilter.addDataScheme("package");
        registerReceiver(packageReceiver, groupFilter);
    }

    /**
     * The broadcast is sticky, so a receiver registered later still gets it; StopServiceReceiver
     * removes it once it is handled.
     */
    public static void sendStopBroadcast(Context context) {
        context.sendStickyBroadcast(new Intent(ACTION_STOP));
    }

    /**
     * Builds an explicit intent with only the given action, such as ACTION_START_QUICK_SCAN, and
     * starts it the same way as startMonitor.
     */
    public static void startWithAction(Context context, String action) {
        Intent intent = new Intent(context, MonitorShieldService.class);
        intent.setAction(action);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * The scan runs on the worker executor so that the main thread, which delivers both package
     * broadcasts and start commands, is not blocked.
     */
    private void startFileScan(Intent intent) {
        Executor executor = App.getExecutors().getWorkerExecutor();
        executor.execute(new FileScanTask(this, intent));
    }

    @Override
    public void onPackageAdded(Intent pkg) {
        try {
            startFileScan(pkg);
        } catch (Exception e) {
            // just ignore.
        }
    }

    @Override
    public void onPackageRemoved(Intent pkg) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private final BroadcastReceiver stopReceiver = new StopServiceReceiver(this);

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("@@@ monitor service pid - " + Process.myPid());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationHelper helper = new NotificationHelper(this);
                Notification notification = helper.buildRealTimeNotification();
                startForeground(MSG_P1_FOREGROUND, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        registerReceiver(stopReceiver, new IntentFilter(ACTION_STOP));
        // The scanner is shared from the app component; the adapter gives it a handle back to this
        // service.
        scanner = App.getComponent().getScanner();
        scanner.setListener(new ServiceHostAdapter(this));
        registerPackageReceiver();
    }

    @Override
    public void onDestroy() {
        try {
            // Each unregister has its own try, so a failure in the first one does not keep the
            // second from running.
            unregisterReceiver(packageReceiver);
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            unregisterReceiver(stopReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // Sent after teardown and limited to this package, so that RestartReceiver can start
        // monitoring again while real-time scanning stays enabled.
        sendBroadcast(new Intent(ACTION_RESTART).setPackage(getPackageName()));
        Timber.d("@@@ stop service");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("@@@ start id is %d", startId);
        // A null intent means the system recreated the sticky service; it keeps running without
        // starting new work.
        if (null == intent) {
            return START_STICKY;
        }
        final String action = intent.getAction();
        if (ACTION_START_FILE_SCAN.equals(action)) {
            startFileScan(intent);
        }
        // Recovery only reports a status and starts no scan: 3 when the label helper is
        // unavailable, 2 otherwise.
        if (ACTION_START_QUICK_SCAN_ON_RECOVER.equals(action)) {
            if (!AppLabelHelper.isAvailable(App.getComponent().getContext())) {
                ErrorBroadcaster.sendStatusBroadcast(App.getComponent().getContext(), 3);
            } else {
                ErrorBroadcaster.sendStatusBroadcast(this, 2);
            }
        }
        if (ACTION_START_QUICK_SCAN.equals(action)) {
            // With no scanner attached, the quick scan is skipped but the service keeps running.
            if (null == scanner) {
                return START_STICKY;
            }
            Executor executor = App.getExecutors().getWorkerExecutor();
            executor.execute(new StartScanTask(this));
        }
        if (ACTION_STOP_SCAN.equals(action)) {
            Executor executor = App.getExecutors().getWorkerExecutor();
            executor.execute(new StopScanTask(this));
        }
        // START_STICKY makes the system recreate the service after it is killed, which delivers
        // the null intent handled above.
        return START_STICKY;
    }

}
