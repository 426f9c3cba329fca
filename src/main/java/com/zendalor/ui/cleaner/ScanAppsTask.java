/*
 * Finishes a scan on the worker executor once the scanner reports its apps. Each app is stored in
 * the VirusDao and the event queue is stopped. Progress is then stepped up toward 99% and finally
 * set to 100%. ReportTask is posted to the presenter's handler thread to deliver the report.
 */
package com.zendalor.ui.cleaner;

import com.zendalor.persistence.VirusItem;
import com.zendalor.wrapper.model.AppInfoParcel;

import java.util.List;

class ScanAppsTask implements Runnable {
    final FileScanCallback scanner;
    final List apps;

    ScanAppsTask(FileScanCallback scanner, List apps) {
        this.scanner = scanner;
        this.apps = apps;
    }

    @Override
    public void run() {
        //insert data into database
        for (AppInfoParcel app : (List<AppInfoParcel>) apps) {
            // The stored name is upper-cased; the three flags are fixed for every app inserted
            // here.
            VirusItem virusItem = new VirusItem(app.getPackageName(), app.getName().toUpperCase(), false, true, true);
            scanner.presenter.database.insertVirus(virusItem);
        }

        // The queue is stopped before the manual progress loop, which drives the display from here
        // on.
        scanner.presenter.reportCleaner.stop();

        //move the progress up to 99% in small steps
        try {
            // Steps of 0.01 every 50 ms: from 0.60 that is about 39 steps, roughly two seconds.
            // Float rounding can leave the last value slightly off 0.99.
            while (scanner.presenter.progressValue < 0.99f) {
                scanner.presenter.progressValue = scanner.presenter.progressValue + 0.01f;
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Not guarded by isViewAttached(); the surrounding catch handles a detached view.
                scanner.presenter.getView()
                        .showProgress(scanner.presenter.progressValue);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }


        // The final 100% is sent only to an attached view.
        if (scanner.presenter.isViewAttached()) {
            scanner.presenter.getView()
                    .showProgress(1f);
        }

        // If cancelScan already quit this handler's looper, the post is dropped and no report is
        // produced.
        scanner.presenter.workerHandler.post(new ReportTask(this));


    }
}
