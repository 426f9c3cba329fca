/*
 * Follows real-time protection under Robolectric: the monitor service starts, an app carrying
 * TestSupport's virus DEX is installed and announced by PACKAGE_ADDED, and the test waits for
 * ScanResultActivity and the stored virus row, then taps uninstall. A second test drives the
 * manifest PackageBroadcastReceiver path. A third checks that closing MainActivity or
 * ResultActivity broadcasts ACTION_STOP only once protection is off. setUp turns protection on
 * before each test.
 */
package com.zendalor.services;

import static com.zendalor.TestSupport.VIRUS_DEX;
import static com.zendalor.TestSupport.VIRUS_NAME;
import static com.zendalor.TestSupport.context;
import static com.zendalor.TestSupport.idle;
import static com.zendalor.TestSupport.installApp;
import static com.zendalor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.persistence.VirusItem;
import com.zendalor.prefs.SettingsPreferences;
import com.zendalor.receivers.PackageBroadcastReceiver;
import com.zendalor.ui.main.MainActivity;
import com.zendalor.ui.result.ResultActivity;
import com.zendalor.ui.scanresult.ScanResultActivity;
import com.zendalor.wrapper.model.AppInfoParcel;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** Real-time protection: the monitor service scans each installed app and reports a virus. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeProtectionTest {

    SettingsPreferences settings;

    @Before
    public void setUp() {
        settings = App.getComponent().getSettings();
        settings.setRealTimeScanEnabled(true);
    }

    @Test
    public void anInstalledVirusIsStoredAndOffersUninstall() throws Exception {
        MonitorShieldService.startMonitor(context());
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(MonitorShieldService.class.getName(), start.getComponent().getClassName());
        // flags 0 and startId 1. The started service must run in the foreground under the
        // MSG_P1_FOREGROUND notification id.
        MonitorShieldService service = Robolectric.buildService(MonitorShieldService.class, start).create().startCommand(0, 1).get();
        assertEquals(MonitorShieldService.MSG_P1_FOREGROUND, shadowOf(service).getLastForegroundNotificationId());

        installApp("com.example.trojan", VIRUS_DEX);
        context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.trojan")));
        // The scan finishes off the main thread, so the test polls. Peek leaves the intent in
        // place for getNextStartedActivity to take on the next line.
        waitFor("the virus screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), opened.getComponent().getClassName());
        // The row is written apart from opening the screen, so it gets its own wait.
        waitFor("the stored virus", () -> stored("com.example.trojan") != null);
        assertEquals(VIRUS_NAME, stored("com.example.trojan").virusName);
        assertFalse(stored("com.example.trojan").isFile());

        // The clean app, installed after (the service's one scan client takes one scan at a time): no
        // screen, no row, and on this SDK (O and later) no "installed" notification.
        installApp("com.example.notes", "dex\n035\0notes".getBytes(StandardCharsets.ISO_8859_1));
        context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        // Nothing positive can be awaited for a clean app, so a fixed one-second sleep gives its
        // scan time to run before asserting that nothing happened.
        Thread.sleep(1000);
        idle(100);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(stored("com.example.notes"));
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(MonitorShieldService.MSG_P1_APP_DETECTED));

        // Building the activity from the intent that opened it shows the dialog whose description
        // holds the virus name.
        ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class, opened).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(VIRUS_NAME, ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.btn_uninstall).performClick();
        idle(100);
        Intent uninstall = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.trojan", uninstall.getDataString());
        // The uninstall request carries a package: URI for the infected app, and the screen
        // finishes after sending it.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theManifestReceiverHasTheServiceScanTheInstalledApp() throws Exception {
        installApp("com.example.trojan", VIRUS_DEX);
        // Delivered as below O (from O on, PACKAGE_ADDED reaches only the service's own receiver).
        new PackageBroadcastReceiver().onReceive(context(), new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.trojan")));
        // The receiver does not scan by itself: it starts the service with ACTION_START_FILE_SCAN
        // and the same package URI.
        Intent fileScan = shadowOf(app()).getNextStartedService();
        assertEquals(MonitorShieldService.ACTION_START_FILE_SCAN, fileScan.getAction());
        assertEquals("package:com.example.trojan", fileScan.getDataString());

        ServiceController<MonitorShieldService> controller = Robolectric.buildService(MonitorShieldService.class, fileScan).create();
        // A restart by the system (null intent) runs nothing.
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(null, 0, 1));
        // Only this start with the receiver's intent (startId 2) runs the scan and opens the
        // result screen.
        controller.startCommand(0, 2);
        waitFor("the virus screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("com.example.trojan", ((AppInfoParcel) opened.getParcelableExtra("extra_scan_result")).getPackageName());
    }

    @Test
    public void leavingMainOrResultStopsTheServiceOnlyWhenProtectionIsOff() {
        settings.acceptTerms();
        MonitorShieldService service = Robolectric.buildService(MonitorShieldService.class).create().get();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context(), MonitorShieldService.class);
        // Makes the activity manager report the monitor as running while the screens are
        // destroyed.
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        Robolectric.buildActivity(ResultActivity.class).setup().destroy();
        idle(100);
        // With protection on, destroying either screen sends no stop broadcast and the service
        // keeps running.
        assertEquals(0, stopBroadcasts());
        assertFalse(shadowOf(service).isStoppedBySelf());

        settings.setRealTimeScanEnabled(false);
        Robolectric.buildActivity(ResultActivity.class).setup().destroy();
        idle(100);
        assertEquals(1, stopBroadcasts());
        assertTrue(shadowOf(service).isStoppedBySelf());
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        idle(100);
        // The count is cumulative over every broadcast sent in the test, so 2 means the
        // MainActivity destroy added one more after ResultActivity's.
        assertEquals(2, stopBroadcasts());
    }

    static long stopBroadcasts() {
        // Counts ACTION_STOP among all broadcasts the shadow application has recorded since the
        // test began.
        return shadowOf(app()).getBroadcastIntents().stream().filter(i -> MonitorShieldService.ACTION_STOP.equals(i.getAction())).count();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The database row of the package, read off the main thread as Room asks. */
    static VirusItem stored(String packageName) {
        try {
            // supplyAsync without an executor runs on the common pool, away from the test's main
            // thread. The checked exception is rethrown unchecked so that waitFor lambdas can call
            // this.
            return CompletableFuture.supplyAsync(() -> App.getComponent().getDao().getVirusByPackage(packageName)).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
