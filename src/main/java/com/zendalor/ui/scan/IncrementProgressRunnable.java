/*
 * Adds one unit to the activity's arc progress; incrementProgress posts it with runOnUiThread for
 * each quick-scan marker and scan_start broadcast.
 */
package com.zendalor.ui.scan;

class IncrementProgressRunnable implements Runnable {
	final ScanActivity activity;

	IncrementProgressRunnable(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.arcProgress.setProgress(activity.arcProgress.getProgress() + 1.0f);
	}
}
