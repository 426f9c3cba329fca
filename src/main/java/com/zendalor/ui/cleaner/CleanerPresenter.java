/*
 * Drives the cleaner scan. startClean resets run state, creates a dedicated handler thread, a
 * VirusScanner and the event-queue listener. It then starts FileCountTask and posts
 * StartCleanTask. From there ResolveTask and ScanRatioCallback lead to scanStorage. Its
 * FileScanCallback feeds found files into the queue and finally triggers ScanAppsTask and
 * ReportTask. Those callback classes read and write this presenter's package-private fields
 * directly, from several threads.
 */
package com.zendalor.ui.cleaner;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import com.zendalor.App;
import com.zendalor.queue.DelayedDispatcher;
import com.zendalor.persistence.VirusDao;
import com.zendalor.scan.ScannerBase;
import com.zendalor.scan.VirusScanner;
import com.zendalor.wrapper.model.AppInfoParcel;

import java.util.ArrayList;
import java.util.List;

import app.mvp.Presenter;
import junkratio.JunkRatioTask;

public class CleanerPresenter extends Presenter<CleanerView> {
    /**
     * Threshold ScanRatioCallback compares against; a ratio of 0.4 or more is recorded as
     * junkSize.
     */
    public static double JUNK_RATIO = 0.4;
    /**
     * Static count of expired queue items, used by ScanProgressCallback as the numerator;
     * startClean resets it.
     */
    static volatile float progress;
    JunkRatioTask progressTask;
    Handler workerHandler;
    public ScannerBase fileScanner;
    DelayedDispatcher reportCleaner;
    /**
     * Set by FileCountTask and reported as files checked; it stays 0 until that task finishes.
     */
    volatile int fileCount;
    Double junkSize = 0d;
    List<AppInfoParcel> scannedApps = new ArrayList<>();
    /**
     * Starts at -1 and FileScanCallback adds one per found file, so after 10 files it is 9; it is
     * the progress denominator.
     */
    int scannedFiles = -1;
    /**
     * Highest fraction shown so far; ScanProgressCallback only raises it and ScanAppsTask steps it
     * to 0.99.
     */
    float progressValue = 0;
    VirusDao database;

    public CleanerPresenter(VirusDao database) {
        this.database = database;
    }

    static String shortenPath(String text) {
        // Paths over 18 chars keep the first 11 and last 9: a 30-char path becomes 11 + "..." + 9
        // = 23 chars.
        if (text.length() > 18) {
            return text.substring(0, 11) + "..." + text.substring(text.length() - 9, text.length());
        } else {
            return text;
        }
    }
    final void scanStorage() {
        // Scans from the external storage root, with FileScanCallback receiving files, apps and
        // errors.
        fileScanner.scanFiles(Environment.getExternalStorageDirectory().getAbsolutePath(), new FileScanCallback(this));
    }

    public void startClean(Context context) {
        // Per-run state is reset so a second startClean starts again from 0.
        progress = 0f;
        scannedFiles = -1;
        scannedApps.clear();
        // One HandlerThread per run; cancelScan quits it.
        HandlerThread handlerThread = new HandlerThread("1");
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
        fileScanner = new VirusScanner(App.getComponent().getContext());
        reportCleaner = App.getComponent().getEventQueue();
        // The shared event queue gets a listener bound to this presenter for the run.
        reportCleaner.setListener(new ScanProgressCallback(this));

        FileCountTask fileCountTask = new FileCountTask(this);
        // Counts files on its own, in parallel with the scan chain started below.
        fileCountTask.execute(new Void[0]);
        // StartCleanTask runs on the new handler thread, which ReportTask later reuses.
        workerHandler.post(new StartCleanTask(this, context));
    }

    /**
     * Stops the file scanner and quits the run's HandlerThread once its posted tasks are done;
     * queued tasks keep running.
     */
    public void cancelScan() {
        // Read into a local so the null check and stopScan use the same reference.
        ScannerBase fileScanner = this.fileScanner;
        if (fileScanner != null) fileScanner.stopScan();
        if (workerHandler != null) workerHandler.getLooper().quitSafely();
    }
}
