/*
 * Runs the quick app scan end to end. The main screen's Scan button opens ScanActivity, which
 * starts MonitorShieldService with the quick-scan action; the test builds and starts that service
 * itself. The scan then flows through OkActivity to ResultActivity, whose cards and the stored
 * rows are checked. The second test sends a prepared result list to ScanActivity as a broadcast,
 * with no service, to see which results it stores and which old rows it drops. Every hop between
 * screens is awaited with nextStarted, and database reads run off the main thread.
 */
package com.zendalor.ui.scan;

import static com.zendalor.TestSupport.VIRUS_DEX;
import static com.zendalor.TestSupport.VIRUS_NAME;
import static com.zendalor.TestSupport.context;
import static com.zendalor.TestSupport.installApp;
import static com.zendalor.TestSupport.texts;
import static com.zendalor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.model.ReportModel;
import com.zendalor.persistence.VirusDao;
import com.zendalor.persistence.VirusItem;
import com.zendalor.services.MonitorShieldService;
import com.zendalor.ui.main.MainActivity;
import com.zendalor.ui.ok.OkActivity;
import com.zendalor.ui.result.ResultActivity;
import com.zendalor.wrapper.model.AppInfoParcel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The virus scan of installed apps, from the main screen's Scan button to the result cards. */
@RunWith(RobolectricTestRunner.class)
public class QuickScanTest {

    @Test
    public void scanFromTheMainScreenEndsWithTheVirusCard() throws Exception {
        // Two apps: one carrying the test virus payload and one with other dex bytes, which the
        // scan must not report.
        installApp("com.example.trojan", VIRUS_DEX);
        installApp("com.example.notes", "dex\n035\0notes".getBytes(StandardCharsets.ISO_8859_1));
        App.getComponent().getSettings().acceptTerms();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnStart).performClick();
        Intent scanIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scanIntent.getComponent().getClassName());

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        // Robolectric does not run a started service by itself, so the test takes the queued
        // intent and runs create and onStartCommand on it.
        Intent serviceIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MonitorShieldService.ACTION_START_QUICK_SCAN, serviceIntent.getAction());
        Robolectric.buildService(MonitorShieldService.class, serviceIntent).create().startCommand(0, 1);

        // When the scan ends ScanActivity starts OkActivity with the scan result action, its arc
        // at 100 and its app name line showing the checking text in brackets.
        Intent okIntent = nextStarted(scan, "the scan report");
        assertEquals(OkActivity.class.getName(), okIntent.getComponent().getClassName());
        assertEquals("action_form_scan_result", okIntent.getAction());
        assertEquals(100f, scan.arcProgress.getProgress(), 0.01f);
        assertEquals("[" + scan.getString(R.string.checking) + "]", scan.appNameView.getText().toString());

        OkActivity ok = Robolectric.buildActivity(OkActivity.class, okIntent).setup().get();
        Intent resultIntent = nextStarted(ok, "the result screen");
        assertEquals(ResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, resultIntent).setup().get();
        ViewGroup cards = result.findViewById(R.id.llResultItems);
        waitFor("the virus card", () -> cards.findViewWithTag("com.example.trojan") != null);
        String text = texts(cards);
        assertTrue(text, text.contains(result.getString(R.string.system_scan_result)));
        // The summary lines count both installed apps as checked and the one virus found.
        assertTrue(text, text.contains("2 apps checked"));
        assertTrue(text, text.contains("1 viruses detected"));
        assertTrue(text, text.contains(VIRUS_NAME));
        // Only the detected app gets a tagged card; the clean one has none.
        assertEquals(null, cards.findViewWithTag("com.example.notes"));
        assertEquals(result.getString(R.string.scan_result_status_danger), ((TextView) result.findViewById(R.id.tvTitle1)).getText().toString());
        assertEquals("1 issues found", ((TextView) result.findViewById(R.id.tvTitle2)).getText().toString());

        // The only stored unignored row is the detected app, with its virus name.
        List<VirusItem> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("com.example.trojan", rows.get(0).packageName);
        assertEquals(VIRUS_NAME, rows.get(0).virusName);

        // A new main screen reads the stored row, so its status line reports one virus.
        MainActivity back = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView status = back.findViewById(R.id.tvProgress);
        waitFor("the main screen's status", () -> status.getText().length() > 0);
        assertEquals("1 VIRUSES DETECTED", status.getText().toString());
    }

    @Test
    public void resultsStoreScoresFromEightAndDropRowsOfAppsAndFilesNoLongerThere() throws Exception {
        // kept exists on disk and gone does not; both are stored as file rows, beside an app row
        // for a package never installed and an ignored app row.
        File kept = new File(context().getFilesDir(), "kept.apk");
        assertTrue(kept.createNewFile());
        String gone = new File(context().getFilesDir(), "gone.apk").getPath();
        VirusDao dao = App.getComponent().getDao();
        CompletableFuture.runAsync(() -> {
            dao.insertVirus(new VirusItem("com.example.removed", "Trojan", false, true, false));
            dao.insertVirus(new VirusItem(kept.getPath(), "Eicar", false, false, true));
            dao.insertVirus(new VirusItem(gone, "Eicar", false, false, true));
            dao.insertVirus(new VirusItem("com.example.ignored", "Trojan", true, true, false));
        }).get();
        // The last arguments 8 and 7 straddle what gets stored: the eight result is kept and the
        // seven is not, while the ignored package, sent with 9, stays ignored.
        ArrayList<AppInfoParcel> results = new ArrayList<>(Arrays.asList(
                new AppInfoParcel(0, "com.example.eight", "", "Android.Adware.A", 8),
                new AppInfoParcel(0, "com.example.seven", "", "Android.Adware.B", 7),
                new AppInfoParcel(0, "com.example.ignored", "", "Trojan", 9)));

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The results reach ScanActivity as the broadcast built by the service's own helper, with
        // no scan run.
        scan.sendBroadcast(MonitorShieldService.createResultIntent(results));
        // The report travels in the started intent's "extra" bundle under extra_scan_report.
        ArrayList<ReportModel> report = nextStarted(scan, "the report").getBundleExtra("extra").getParcelableArrayList("extra_scan_report");

        // The first count equals the three results sent; the second is expected to be 2.
        assertEquals("3", report.get(0).formattedCount);
        assertEquals("2", report.get(1).formattedCount);
        Set<String> stored = new HashSet<>();
        for (VirusItem row : rows()) stored.add(row.packageName);
        // Of the earlier rows only kept survives: removed (never installed) and gone (no file) are
        // dropped, seven is not stored and eight is.
        assertEquals(new HashSet<>(Arrays.asList("com.example.eight", kept.getPath())), stored);
        // supplyAsync with no executor runs on the common pool, which is still off the main
        // thread.
        assertTrue(CompletableFuture.supplyAsync(() -> dao.isIgnored("com.example.ignored")).get());
        // The scan also adds scanApps to the completed entries in settings.
        assertTrue(App.getComponent().getSettings().getCompleted().contains("scanApps"));
    }

    /** Waits for the activity to start the next one (the app's executors, the network and the looper). */
    static Intent nextStarted(Activity activity, String what) {
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent the poll pulled, since
        // getNextStartedActivity removes it from the queue and a second call would miss it.
        waitFor(what, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The stored, not ignored virus rows, read off the main thread as Room asks. */
    static List<VirusItem> rows() throws Exception {
        return CompletableFuture.supplyAsync(() -> App.getComponent().getDao().getNonIgnoredViruses()).get();
    }
}
