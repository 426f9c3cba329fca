package app.scanner;

import static com.zendalor.TestSupport.VIRUS_DEX;
import static com.zendalor.TestSupport.VIRUS_NAME;
import static com.zendalor.TestSupport.context;
import static com.zendalor.TestSupport.externalStorage;
import static com.zendalor.TestSupport.installApp;
import static com.zendalor.TestSupport.serviceNotThere;
import static com.zendalor.TestSupport.waitFor;
import static com.zendalor.TestSupport.writeApk;
import static com.zendalor.TestSupport.writeEicar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zendalor.scan.VirusScanner;
import com.zendalor.wrapper.model.AppInfoParcel;
import com.zendalor.wrapper.model.FileScanListener;
import com.zendalor.wrapper.model.ScanProgressListener;
import com.zendalor.wrapper.model.ScanResultListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine's three scans and stop, as VirusScanner joins them, against the scan service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanEngineTest {

    @Test
    public void appScanGivesOneDetectionAndOneCleanResult() throws Exception {
        installApp("com.example.trojan", VIRUS_DEX);
        // This body has the dex header magic but is not the listed sample, so the app scans clean.
        installApp("com.example.notes", "dex\n035\0notes".getBytes(StandardCharsets.ISO_8859_1));
        List<AppInfoParcel> results = new ArrayList<>();
        AtomicInteger progress = new AtomicInteger();
        new VirusScanner(context()).listApps(new ScanProgressListener() {
            public void onStart() { }
            public void onStatus(int value) { }
            public void onProgress(int count, int max, AppInfoParcel item) { progress.incrementAndGet(); }
            public void onResult(ArrayList<AppInfoParcel> items) { results.addAll(items); }
        });
        // Results come back asynchronously, so the test polls until onResult has delivered the
        // list.
        waitFor("app scan results", () -> !results.isEmpty());

        Map<String, AppInfoParcel> byPackage = new HashMap<>();
        for (AppInfoParcel result : results) byPackage.put(result.getPackageName(), result);
        assertEquals(2, results.size());
        // Progress is reported once for each of the two installed apps.
        assertEquals(2, progress.get());
        assertEquals(VIRUS_NAME, byPackage.get("com.example.trojan").getVirusName());
        assertEquals(8, byPackage.get("com.example.trojan").getRiskLevel());
        // A clean app has risk level -1, where the detected one has 8.
        assertEquals(-1, byPackage.get("com.example.notes").getRiskLevel());
    }

    @Test
    public void folderScanGivesTheLocalAndTheServerResults() throws Exception {
        File eicar = writeEicar(new File(externalStorage(), "Download/eicar.com"));
        File zip = new File(externalStorage(), "Download/archive.zip");
        // The same EICAR bytes are stored inside a zip, so the archive itself must be reported.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)); FileInputStream in = new FileInputStream(eicar)) {
            out.putNextEntry(new ZipEntry("eicar.com"));
            out.write(in.readAllBytes());
        }
        File apk = writeApk(new File(externalStorage(), "Download/game.apk"), VIRUS_DEX);
        List<AppInfoParcel> found = new ArrayList<>();
        List<File> walked = Collections.synchronizedList(new ArrayList<>());
        new VirusScanner(context()).scanFiles(null, new FileScanListener() {
            public void onFileFound(File f) { walked.add(f); }
            public void onFilesError(int value) { }
            public void onAppsFound(List<AppInfoParcel> list) { found.addAll(list); }
        });
        waitFor("folder scan results", () -> !found.isEmpty());

        Map<String, String> virusByPath = new HashMap<>();
        // For file results the package name field holds the file path, which is why the map is
        // keyed and looked up by path.
        for (AppInfoParcel result : found) virusByPath.put(result.getPackageName(), result.getVirusName());
        assertEquals("Eicar", virusByPath.get(eicar.getPath()));
        assertEquals("Eicar", virusByPath.get(zip.getPath()));
        assertEquals(VIRUS_NAME, virusByPath.get(apk.getPath()));
        // Exactly three detections means no other file under external storage was flagged.
        assertEquals(3, found.size());
        assertTrue(walked.contains(apk));
    }

    @Test
    public void fileScanGivesTheFirstResultWithItsScore() throws Exception {
        // This APK lies in the app's private files directory, not in external storage, so it is
        // scanned only because its path is passed in.
        File apk = writeApk(new File(context().getFilesDir(), "installed.apk"), VIRUS_DEX);
        List<AppInfoParcel> results = new ArrayList<>();
        AtomicBoolean high = new AtomicBoolean();
        new VirusScanner(context()).scanPaths(Collections.singletonList(apk.getPath()), new ScanResultListener() {
            // waitFor stops at the first result, so the assertions see the first result and its
            // score.
            public void onResult(AppInfoParcel info, boolean highScore) { high.set(highScore); results.add(info); }
            public void onError(int status) { }
        });
        waitFor("file scan result", () -> !results.isEmpty());

        assertTrue(high.get());
        assertEquals(8, results.get(0).getRiskLevel());
        assertEquals(VIRUS_NAME, results.get(0).getVirusName());
    }

    @Test
    public void stopEndsARunningScanWithOnDone() throws Exception {
        // An installed app gives the scan work to do, so it is still running when stop is called.
        installApp("com.example.notes", "dex\n035\0notes".getBytes(StandardCharsets.ISO_8859_1));
        Recorder recorder = new Recorder();
        ScanClient client = new ScanClient(context());
        client.startScan(recorder);
        // onDirectories is the Recorder's only sign that the scan has begun, so stop is called
        // only after it.
        waitFor("the scan to run", () -> recorder.started.get());
        client.stop();
        // A stopped scan must still report onDone, or this wait times out after a minute.
        waitFor("onDone", () -> recorder.done.get());
    }

    @Test
    public void aServiceThatIsNotThereGivesOnError() throws Exception {
        // This must come before ScanClient is made, so the client picks up the closed port's
        // address.
        serviceNotThere();
        installApp("com.example.notes", "dex\n035\0notes".getBytes(StandardCharsets.ISO_8859_1));
        Recorder recorder = new Recorder();
        new ScanClient(context()).startScan(recorder);
        waitFor("onError", () -> recorder.errors.get() > 0);
        assertTrue(recorder.results.isEmpty());
    }

    /**
     * Atomic and synchronized holders let the test thread, polling in waitFor, see values the
     * callbacks set.
     */
    static class Recorder implements app.scanner.ScanResultListener {
        final AtomicBoolean started = new AtomicBoolean();
        final AtomicBoolean done = new AtomicBoolean();
        final AtomicInteger errors = new AtomicInteger();
        final List<ApkScanResult> results = Collections.synchronizedList(new ArrayList<>());

        public void onResults(List<ApkScanResult> list) { results.addAll(list); }
        public void onProgress(int position, int current, ApkScanResult result) { }
        public void onError(int error, String message) { errors.incrementAndGet(); }
        public void onDone() { done.set(true); }
        public void onDirectories(List<? extends ScanItem> list) { started.set(true); }
    }
}
