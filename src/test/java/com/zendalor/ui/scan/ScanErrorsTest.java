/*
 * These tests drive the scan's failure paths under Robolectric and check which result card each
 * path reaches. setUp installs one package, accepts the terms and grants storage write permission
 * before any activity is built. Each test then builds MainActivity or ScanActivity and runs the
 * MonitorShieldService intent that activity queued, because Robolectric only records started
 * services and does not run them. It then checks the ResultActivity intent that follows by its
 * action. The started-service queue is shared by all reads of getNextStartedService and is
 * consumed in order, so the tests read the scan, stop and recovery intents in the order they were
 * queued.
 */
package com.zendalor.ui.scan;

import static com.zendalor.TestSupport.context;
import static com.zendalor.TestSupport.installApp;
import static com.zendalor.TestSupport.texts;
import static com.zendalor.TestSupport.waitFor;
import static com.zendalor.TestSupport.serviceNotThere;
import static com.zendalor.ui.scan.QuickScanTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.services.MonitorShieldService;
import com.zendalor.ui.main.MainActivity;
import com.zendalor.ui.result.ResultActivity;
import com.zendalor.utils.ErrorBroadcaster;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scan's error paths: no network, a failed scan and an init error, each ending on its card. */
@RunWith(RobolectricTestRunner.class)
public class ScanErrorsTest {

    @Before
    public void setUp() throws Exception {
        // Gives the scans one installed package whose content is these bytes.
        installApp("com.example.notes", "dex\n035\0notes".getBytes(StandardCharsets.ISO_8859_1));
        // Terms and permission are set here because setup() creates and resumes the activity at
        // once, so later settings would come too late for its start.
        App.getComponent().getSettings().acceptTerms();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void withoutNetworkTheMainScreenAndAFailedScanShowTheCloudScanFailedCard() throws Exception {
        // The network is cut before MainActivity is built, so the activity already sees no active
        // network when the start button is tapped.
        networkOff();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnStart).performClick();
        // The start tap goes straight to the no-internet card, and no scan service is run for it.
        String text = resultCard(shadowOf(main).getNextStartedActivity(), "no_internet_connection");
        assertTrue(text, text.contains(context().getString(R.string.cloudscan_failed_desc)));

        serviceNotThere();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // ScanActivity queued this start while being created, and runService runs it by hand.
        runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        Intent result = nextStarted(scan, "the scan's no internet error");
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("no_internet_connection", result.getAction());
        // Once the error answer has arrived, the activity asks the service to stop, which is the
        // next intent in the same queue.
        assertEquals(MonitorShieldService.ACTION_STOP_SCAN, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
    }

    @Test
    public void aScanErrorShowsTheUnexpectedErrorCard() throws Exception {
        serviceNotThere();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // The network is left as Robolectric sets it here, so the same service run ends on
        // unexpected_error instead of no_internet_connection.
        String text = resultCard(nextStarted(scan, "the scan error"), "unexpected_error");
        assertTrue(text, text.contains(context().getString(R.string.cloudscan_unexpected_error_desc)));
    }

    @Test
    public void anInitErrorStartsTheRecoveryScan() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Drops the services queued while the activity was created, so the first intent read
        // afterwards comes from the broadcast.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // The status code this test sends for an init error.
        ErrorBroadcaster.sendStatusBroadcast(context(), 1);
        Intent[] stop = new Intent[1];
        // The broadcast is handled later, so waitFor polls the queue. The one-slot array hands the
        // intent out of the lambda, which can only capture effectively final locals.
        waitFor("the recovery", () -> (stop[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(MonitorShieldService.ACTION_STOP_SCAN, stop[0].getAction());
        // The recovery start is queued right after the stop.
        Intent recovery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MonitorShieldService.ACTION_START_QUICK_SCAN_ON_RECOVER, recovery.getAction());
        runService(recovery);
        assertEquals("unexpected_error", nextStarted(scan, "the recovery scan's answer").getAction());
    }

    static void networkOff() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, getActiveNetworkInfo returns null for every caller that uses
        // this manager.
        shadowOf(manager).setActiveNetworkInfo(null);
    }


    static void runService(Intent intent) {
        // create() must come before startCommand, as in the service lifecycle. The command runs
        // with flags 0 and start id 1.
        Robolectric.buildService(MonitorShieldService.class, intent).create().startCommand(0, 1);
    }

    /** Opens the result screen the intent names and gives the text of its cards. */
    static String resultCard(Intent intent, String action) {
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(action, intent.getAction());
        // Built with the intent so the activity sees the same action that was asserted above.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // Every failure card checked through this helper shares the cloudscan_failed title; only
        // the item texts differ.
        assertEquals(context().getString(R.string.cloudscan_failed), ((TextView) result.findViewById(R.id.tvTitle1)).getText().toString());
        return texts(result.findViewById(R.id.llResultItems));
    }
}
