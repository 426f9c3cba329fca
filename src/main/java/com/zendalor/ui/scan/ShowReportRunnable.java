/*
 * On the UI thread, copies the report into the activity's bundle under extra_scan_report, then
 * calls onBootsStarted to open the result screen.
 */
package com.zendalor.ui.scan;

import java.util.ArrayList;
import java.util.List;

class ShowReportRunnable implements Runnable {
	final ScanActivity activity;
	final List reports;

	ShowReportRunnable(ScanActivity activity, List reports) {
		this.activity = activity;
		this.reports = reports;
	}

	@Override
	public void run() {
		// The copy keeps the bundle apart from the presenter's list, which the next scan clears.
		activity.reportBundle.putParcelableArrayList("extra_scan_report", new ArrayList(reports));
		activity
				.onBootsStarted();
	}
}
