package com.zendalor.ui.scan;

class ScanItemsCheckingRunnable implements Runnable {
	final ScanActivity activity;

	ScanItemsCheckingRunnable(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Stage 2 is the checking stage.
		activity.scanItems.setProgress(2);
	}
}
