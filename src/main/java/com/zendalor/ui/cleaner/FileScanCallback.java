/*
 * Receives scanner events for the storage scan. Each found file is counted in scannedFiles and
 * enqueued as a DelayedFile, so ScanProgressCallback sees it when it expires. Finding apps ends
 * the scan: they are added to scannedApps and ScanAppsTask runs on the worker executor. A scan
 * error is handled as completion with no apps.
 */
package com.zendalor.ui.cleaner;

import com.zendalor.App;
import com.zendalor.queue.DelayedFile;
import com.zendalor.wrapper.model.AppInfoParcel;
import com.zendalor.wrapper.model.FileScanListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

class FileScanCallback implements FileScanListener {
    final CleanerPresenter presenter;

    FileScanCallback(CleanerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFilesError(int errCode) {
        Timber.d(">>>> onFilesErrorCallback");
        // Stops the scanner, then takes the normal completion path with an empty list, so progress
        // still reaches 100% and the report is produced.
        presenter.fileScanner.stopScan();
        this.onAppsFound(new ArrayList<>());
    }

    @Override

    public void onFileFound(File file) {
        // Counted before the enqueue, so a file whose enqueue is interrupted still counts toward
        // the denominator.
        presenter.scannedFiles++;
        try {
            // enqueue declares InterruptedException, so it can wait; if interrupted, the file is
            // skipped after the trace prints.
            presenter.reportCleaner.enqueue(new DelayedFile(file));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAppsFound(List<AppInfoParcel> apps) {
        presenter.scannedApps.addAll(apps);
        // Database inserts and the progress wind-down run on the worker executor, not on the
        // scanner's callback thread.
        App.getExecutors().getWorkerExecutor().execute(new ScanAppsTask(this, apps));
    }


}
