/*
 * Handles the scan-result action. It records the current time as the scan time and replaces the
 * activity's scan list with the bundle's report list. It then asks the presenter for the scan
 * result.
 */
package com.zendalor.ui.result;

import android.os.Bundle;

import com.zendalor.model.ReportModel;
import com.zendalor.utils.Action;

import java.util.ArrayList;

class ScanReportAction implements Action {
    final ResultActivity activity;
    final Bundle bundle;

    ScanReportAction(ResultActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void call() {
        // Saved even when the bundle is null, though then no list is copied and no result is
        // requested.
        activity.getPresenter().saveScanTime(System.currentTimeMillis());

        if (bundle != null) {
            final ArrayList<ReportModel> items = bundle.getParcelableArrayList("extra_scan_report");
            activity.scanReports.clear();
            if (items != null && !items.isEmpty())
                activity.scanReports.addAll(items);

            activity.getPresenter().showScanResult();
        }
    }
}
