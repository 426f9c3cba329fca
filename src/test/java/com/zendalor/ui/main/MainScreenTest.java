/*
 * Drives the main screen through Robolectric. On first launch it routes to the terms screen until
 * they are accepted. The status line and button text follow the last scan time and the stored
 * virus rows. The Scan button either opens the scan screen or goes through the storage permission
 * request, and the boom menu opens boost and cleaner. Settings and the DAO come from
 * App.getComponent(), so each test seeds them before launch() builds a fresh MainActivity.
 */
package com.zendalor.ui.main;

import static com.zendalor.TestSupport.context;
import static com.zendalor.TestSupport.idle;
import static com.zendalor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.persistence.VirusItem;
import com.zendalor.ui.boost.BoostActivity;
import com.zendalor.ui.cleaner.CleanerActivity;
import com.zendalor.ui.scan.ScanActivity;
import com.zendalor.ui.start.StartActivity;

import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** First launch (terms) and the main screen: status line, Scan button and boom menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The single storage permission Scan needs; the array form suits grantPermissions,
     * denyPermissions and the permission result extras alike.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void firstLaunchAsksForTheTermsAndAcceptingOpensTheMainScreen() {
        // Terms are not yet accepted, so MainActivity starts StartActivity and its startButton
        // stays null.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent terms = shadowOf(first).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), terms.getComponent().getClassName());
        assertNull(first.startButton);

        StartActivity start = Robolectric.buildActivity(StartActivity.class, terms).setup().get();
        start.findViewById(R.id.btnAccept).performClick();
        // Accepting stores the flag in settings, finishes the terms screen and starts MainActivity
        // again.
        assertTrue(App.getComponent().getSettings().isTermsAccepted());
        assertTrue(start.isFinishing());
        Intent again = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        // With terms accepted the relaunch starts nothing, and with no scan ever run the status
        // reads unsafe while the button says scan.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(context().getString(R.string.unsafe), status(main));
        assertEquals(context().getString(R.string.scan), main.startButton.getText().toString());
        assertNotNull(main.boomMenuButton.getBoomButton(1));
    }

    @Test
    public void statusLineFollowsTheLastScanAndTheStoredViruses() throws Exception {
        // With no last scan time the status is unsafe; once a scan time is stored it reads
        // optimized.
        App.getComponent().getSettings().acceptTerms();
        assertEquals(context().getString(R.string.unsafe), status(launch()));

        App.getComponent().getSettings().setLastScanTime(System.currentTimeMillis());
        assertEquals(context().getString(R.string.optimized), status(launch()));

        // Rows are written on a worker thread and get() waits for them; only the non-ignored row
        // counts, so the line reads 1 and the button switches to clean.
        CompletableFuture.runAsync(() -> {
            App.getComponent().getDao().insertVirus(new VirusItem("com.example.trojan", "Trojan", false, true, false));
            App.getComponent().getDao().insertVirus(new VirusItem("com.example.ignored", "Trojan", true, true, false));
        }).get();
        MainActivity main = launch();
        assertEquals("1 VIRUSES DETECTED", status(main));
        assertEquals(main.getString(R.string.clean), main.startButton.getText().toString());
    }

    @Test
    public void scanButtonWithStorageAllowedOpensTheScanScreenOnce() {
        App.getComponent().getSettings().acceptTerms();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity main = launch();
        // The second tap must not open a second scan screen: after the one ScanActivity intent,
        // none is left in the queue.
        main.startButton.performClick();
        main.startButton.performClick();
        assertEquals(ScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void scanButtonWithoutStorageAsksThenSendsARepeatedRefusalToTheAppSettings() {
        App.getComponent().getSettings().acceptTerms();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        MainActivity main = launch();
        // First refusal: only the denied flag is stored and nothing opens, even after a second of
        // idling.
        answer(main, tapScan(main), PackageManager.PERMISSION_DENIED);
        idle(1000);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(App.getComponent().getSettings().isPermissionDenied());

        // Second refusal, with the flag already set: the app opens its own system settings page
        // instead.
        answer(main, tapScan(main), PackageManager.PERMISSION_DENIED);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // Granting on a later tap opens the scan screen once the activity has handled the result.
        answer(main, tapScan(main), PackageManager.PERMISSION_GRANTED);
        idle(1000);
        assertEquals(ScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps Scan while storage is refused: the system asks for storage and nothing else opens. */
    static Intent tapScan(MainActivity main) {
        main.startButton.performClick();
        // Robolectric records requestPermissions as a started activity with
        // ACTION_REQUEST_PERMISSIONS; the intent is returned so answer() can reply to that same
        // request.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertEquals(STORAGE[0], shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(main).getNextStartedActivity());
        return request;
    }

    /** The person's answer in the system permission screen, returned to the activity as Android does. */
    static void answer(MainActivity main, Intent request, int result) {
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result});
        // RESULT_OK with the names and results extras is what the activity turns into its
        // onRequestPermissionsResult callback.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, data);
    }

    @Test
    public void boomMenuOpensBoostAndClean() {
        App.getComponent().getSettings().acceptTerms();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity main = launch();
        // The menu is opened first; button 0 leads to boost and button 1 to the cleaner, and
        // neither finishes the main screen.
        main.boomMenuButton.performClick();
        main.boomMenuButton.getBoomButton(0).performClick();
        assertEquals(BoostActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.boomMenuButton.getBoomButton(1).performClick();
        assertEquals(CleanerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.isFinishing());
    }

    /**
     * Builds a fresh MainActivity through create, start and resume; callers set settings
     * beforehand because the screen reads them while starting.
     */
    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The status line once the presenter's count (on the worker executor) has reached the screen. */
    static String status(MainActivity main) {
        TextView line = main.findViewById(R.id.tvProgress);
        // Empty text means the count has not arrived yet, so waitFor polls until any text is set.
        waitFor("the status line", () -> line.getText().length() > 0);
        return line.getText().toString();
    }
}
