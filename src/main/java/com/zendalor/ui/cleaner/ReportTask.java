/*
 * Runs on the presenter's handler thread after ScanAppsTask. If the view is still attached, it
 * builds the two-entry report, files checked and junk cleaned, and hands it to saveReport. It then
 * marks "cleaner" done and triggers onBootsStarted.
 */
package com.zendalor.ui.cleaner;

import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.model.ReportModel;

import java.util.ArrayList;

class ReportTask implements Runnable {
    final ScanAppsTask task;

    ReportTask(ScanAppsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.scanner.presenter.isViewAttached()) {
            ArrayList<ReportModel> data = new ArrayList<>();
            // fileCount comes from FileCountTask and is 0 if that count has not finished.
            data.add(new ReportModel(R.drawable.ic_files, task.scanner.presenter.fileCount, R.string.result_files_checked));
            // junkSize is the ratio ScanRatioCallback recorded, or 0 when the ratio stayed below
            // JUNK_RATIO.
            data.add(new ReportModel(R.drawable.ic_broom_orange, task.scanner.presenter.junkSize, R.string.result_junk_is_cleaned));

            // Must precede onBootsStarted, because CleanFinishTask reads the bundle that
            // saveReport fills.
            task.scanner.presenter.getView()
                    .saveReport(data);

            App.getComponent().getSettings().markDone("cleaner");
            task.scanner.presenter.getView().onBootsStarted();
        }
    }
}
