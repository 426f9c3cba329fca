package com.zendalor.ui.scan;

class ScanItemsScanningRunnable implements Runnable {
	final ScanActivity activity;

	ScanItemsScanningRunnable(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Stage 1 is the scanning stage of the items widget.
		activity.scanItems.setProgress(1);
	}
}
