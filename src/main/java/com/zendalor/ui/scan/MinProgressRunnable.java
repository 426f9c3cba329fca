/*
 * Raises the arc progress to a reported percentage but never lowers it.
 */
package com.zendalor.ui.scan;

class MinProgressRunnable implements Runnable {
	final ScanActivity activity;
	final float minProgress;

	MinProgressRunnable(ScanActivity activity, float minProgress) {
		this.activity = activity;
		this.minProgress = minProgress;
	}

	@Override
	public void run() {
		// For example, an arc at 30 with a minProgress of 25 stays at 30.
		if (activity.arcProgress.getProgress() < minProgress) {
			activity.arcProgress.setProgress(minProgress);
		}
	}
}
