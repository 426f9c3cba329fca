/*
 * Runs CleanerActivity over files and launcher apps planted by the helpers, then follows the
 * OkActivity hand-off into the result cards. The tests cover a full run, a run where the scan
 * service accepts but stays silent, one where it cannot be reached, and shortenPath. stored, junk
 * and launcherApp set up or read back shared state: the virus table, shared storage and the
 * package manager's launcher list.
 */
package com.zendalor.ui.cleaner;

import static com.zendalor.TestSupport.VIRUS_DEX;
import static com.zendalor.TestSupport.VIRUS_NAME;
import static com.zendalor.TestSupport.context;
import static com.zendalor.TestSupport.externalStorage;
import static com.zendalor.TestSupport.texts;
import static com.zendalor.TestSupport.pointScanServiceAt;
import static com.zendalor.TestSupport.serviceNotThere;
import static com.zendalor.TestSupport.waitFor;
import static com.zendalor.TestSupport.writeApk;
import static com.zendalor.TestSupport.writeEicar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.persistence.VirusItem;
import com.zendalor.ui.boost.BoostTest;
import com.zendalor.ui.ok.OkActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The junk cleaner, as a person runs it from its screen to the result cards. */
@RunWith(RobolectricTestRunner.class)
public class CleanerTest {

    @Test
    public void cleanerScansStorageStoresFoundFilesAndShowsThem() throws Exception {
        File eicar = writeEicar(new File(externalStorage(), "Download/eicar.com"));
        // Two threats are planted: an EICAR test file and an APK carrying the virus DEX.
        File apk = writeApk(new File(externalStorage(), "Download/game.apk"), VIRUS_DEX);
        // Two of the four launcher apps (this app is one) keep junk: a ratio of 0.5, over JUNK_RATIO.
        File junk = junk("com.example.maps");
        junk("com.example.chat");
        launcherApp("com.example.tidy");

        CleanerActivity cleaner = Robolectric.buildActivity(CleanerActivity.class).setup().get();
        waitFor("the result", () -> shadowOf(cleaner).peekNextStartedActivity() != null);
        Intent ok = shadowOf(cleaner).getNextStartedActivity();
        assertEquals(OkActivity.class.getName(), ok.getComponent().getClassName());
        assertEquals("action_form_clean_result", ok.getAction());
        // The run ends at 100% before handing off, and the junk in the cache folder is deleted.
        assertEquals("100%", cleaner.percentText.getText().toString());
        assertFalse(junk.exists());
        assertTrue(App.getComponent().getSettings().getCompleted().contains("cleaner"));

        VirusItem stored = stored(apk.getPath());
        assertTrue(stored.isFile());
        // The APK's virus name is stored upper-cased.
        assertEquals(VIRUS_NAME.toUpperCase(), stored.virusName);
        assertTrue(stored(eicar.getPath()).isFile());

        Activity result = BoostTest.follow(ok);
        String cards = texts(result.findViewById(R.id.llResultItems));
        assertTrue(cards.contains(context().getString(R.string.files_scan_result)));
        assertTrue(cards.contains(context().getString(R.string.result_junk_is_cleaned, "0.5")));
        // (?s) lets . span line breaks. The pattern asks for a digit, a space, then the
        // files-checked label formatted with an empty argument and trimmed, so some count must sit
        // right before it.
        assertTrue(cards.matches("(?s).*\\d " + context().getString(R.string.result_files_checked, "").trim() + ".*"));
        assertTrue(cards.contains(apk.getPath()));
        assertTrue(cards.contains(eicar.getPath()));
    }

    @Test
    public void progressAndTheCurrentFolderShowWhileTheServiceWorks() throws Exception {
        // A service that takes the connection and does not answer yet: the scan waits on it.
        try (ServerSocket silent = new ServerSocket(0)) {
            // The port belongs to a socket that accepts the connection but never answers, so the
            // scan stays waiting.
            pointScanServiceAt(silent.getLocalPort());
            writeApk(new File(externalStorage(), "Download/game.apk"), VIRUS_DEX);
            // Twenty folders keep the walk going long enough to catch an albumN folder name and a
            // partial percent.
            for (int i = 0; i < 20; i++) new File(externalStorage(), "DCIM/album" + i).mkdirs();

            CleanerActivity cleaner = Robolectric.buildActivity(CleanerActivity.class).setup().get();
            waitFor("the current folder", () -> cleaner.fileNameText.getText().toString().matches(".*\\.\\.\\..*album\\d+"));
            // Matches two-digit values from 10% to 99%, so the progress is neither zero nor
            // finished.
            waitFor("the progress", () -> cleaner.percentText.getText().toString().matches("[1-9]\\d%"));
            // The scan asks the service only once its storage walk is over: no walk is left to run
            // beside the next test's (two at once hold both of a 2-core machine's Default threads).
            silent.setSoTimeout(60000);
            silent.accept().close();
        }
    }

    @Test
    public void anUnreachableServiceStillEndsInTheReportAndLittleJunkIsKept() throws Exception {
        serviceNotThere();
        File apk = writeApk(new File(externalStorage(), "Download/game.apk"), VIRUS_DEX);
        // One of three launcher apps keeps junk: a ratio under JUNK_RATIO.
        File junk = junk("com.example.maps");
        launcherApp("com.example.tidy");

        CleanerActivity cleaner = Robolectric.buildActivity(CleanerActivity.class).setup().get();
        waitFor("the result", () -> shadowOf(cleaner).peekNextStartedActivity() != null);
        Intent ok = shadowOf(cleaner).getNextStartedActivity();
        assertEquals("action_form_clean_result", ok.getAction());
        assertTrue(junk.exists());
        // With the service unreachable, the APK gets no row, but the run still reaches the report.
        assertNull(stored(apk.getPath()));
        Activity result = BoostTest.follow(ok);
        assertTrue(texts(result.findViewById(R.id.llResultItems)).contains(context().getString(R.string.result_junk_is_cleaned, "0")));
    }

    @Test
    public void folderPathsOver18CharactersKeepTheirFirst11AndLast9() {
        // A path of 18 characters or fewer is kept as it is; this one is exactly 18.
        assertEquals("/storage/emulated/", CleanerPresenter.shortenPath("/storage/emulated/"));
        // 19 characters: "/storage/em" (first 11) + "..." + "mulated/0" (last 9).
        assertEquals("/storage/em...mulated/0", CleanerPresenter.shortenPath("/storage/emulated/0"));
        // Same rule: the first 11 characters, then "...", then the last 9, "0/Android".
        assertEquals("/storage/em...0/Android", CleanerPresenter.shortenPath("/storage/emulated/0/Android"));
    }

    /** The database row of the path, read off the main thread as Room asks. */
    static VirusItem stored(String path) throws Exception {
        // Does the same as RealTimeProtectionTest.stored, but passes checked exceptions to the
        // caller.
        return CompletableFuture.supplyAsync(() -> App.getComponent().getDao().getVirusByPackage(path)).get();
    }

    /** A launcher app with a file in its cache folder on shared storage. */
    static File junk(String packageName) throws Exception {
        // Registering the app as a launcher app lets the cleaner count it; the 64-byte file goes
        // under Android/data/<package>/cache on shared storage.
        launcherApp(packageName);
        File junk = new File(externalStorage(), "Android/data/" + packageName + "/cache/tmp.bin");
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[64]);
        }
        return junk;
    }

    /** An installed app with a launcher activity. */
    static void launcherApp(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Each call adds another resolve result for the MAIN/LAUNCHER query, so every planted app
        // shows up among launcher apps.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(launcher, info);
    }
}
