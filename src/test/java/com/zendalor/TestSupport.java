package com.zendalor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.scanner.ApkScanUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** What the tests share: sample apps and files, and waiting for the app's background work. */
public final class TestSupport {

    /** classes.dex of the sample app whose md5 is in the scan service stand-in's signature list. */
    public static final byte[] VIRUS_DEX = "dex\n035\0zendalor-sample:trojan-sms".getBytes(StandardCharsets.ISO_8859_1);
    public static final String VIRUS_NAME = "Android.Trojan.SmsSender";

    private TestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** An APK: a zip holding classes.dex and AndroidManifest.xml. */
    public static File writeApk(File file, byte[] dex) throws IOException {
        // The apps/ directory may not exist yet.
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // The manifest entry is written first and classes.dex second.
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[] {3, 0, 8, 0});
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(dex);
        }
        return file;
    }

    /** Installs a user app whose APK holds the given classes.dex. */
    public static PackageInfo installApp(String packageName, byte[] dex) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = packageName;
        info.applicationInfo.sourceDir = writeApk(new File(context().getFilesDir(), "apps/" + packageName + ".apk"), dex).getPath();
        // Both source paths name the same file, so either one finds the dex.
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        shadowOf(context().getPackageManager()).installPackage(info);
        return info;
    }

    /** The EICAR test file, made from the string the code holds through the code's own transformString. */
    public static File writeEicar(File file) throws IOException {
        file.getParentFile().mkdirs();
        // Built through the code's own transform and then upper-cased, so a change to
        // transformString changes this file too.
        String signature = ApkScanUtils.transformString("z7q!r%@cr[6\\rbz76(r^)9ee)9}$gkect-uvcpfctf-cpvkxktwu-vguv-hkng!$j+j*").toUpperCase();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(signature.getBytes());
        }
        return file;
    }

    /** Points the scan service address setting at a port on this machine, before the app makes its scanner. */
    public static void pointScanServiceAt(int port) {
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName())
                .applicationInfo.metaData.putString("com.zendalor.ScanServiceUrl", "ws://127.0.0.1:" + port + "/");
    }

    /** Points the scan service address at a closed port. */
    public static void serviceNotThere() throws IOException {
        // Port 0 takes a free port, and the socket closes at the end of the try, so the address
        // points at a closed port.
        try (ServerSocket socket = new ServerSocket(0)) {
            pointScanServiceAt(socket.getLocalPort());
        }
    }

    public static File externalStorage() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Runs the main looper's due work and moves its clock on, one frame (16 ms) at a time: with the
     * Choreographer paused, an animation sees one frame per step, so one long step would stall it.
     */
    public static void idle(long millis) {
        // For example, 50 ms runs as 16, 16, 16 and 2.
        for (long step; millis > 0; millis -= step) {
            step = Math.min(16, millis);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    /**
     * Lets the main looper, the app's executors and the network work until the condition holds: a
     * minute at most, as a loaded machine is slow.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // 60000 ms is the one-minute limit.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // idle() moves the looper's clock and the sleep gives real threads wall time; both are
            // needed.
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the visible TextViews under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // An invisible view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        // An empty TextView still adds an empty line.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
