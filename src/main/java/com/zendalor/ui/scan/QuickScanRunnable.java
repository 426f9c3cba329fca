/*
 * Runs on a background executor and enqueues one DelayedMarker per whole unit from start to end;
 * the listener turns each into a one-step arc increment.
 */
package com.zendalor.ui.scan;

import com.zendalor.queue.DelayedMarker;

class QuickScanRunnable implements Runnable {
	final ScanPresenter presenter;
	final float startProgress;
	final float endProgress;

	QuickScanRunnable(ScanPresenter presenter, float startProgress, float endProgress) {
		this.presenter = presenter;
		this.startProgress = startProgress;
		this.endProgress = endProgress;
	}

	@Override
	public void run() {
		for (int i = (int) startProgress; i < ((int) endProgress); i++) {
			// Checked on every pass, so once real progress arrives no more markers are queued;
			// from 0 to 50 that is at most 50 markers.
			if (!presenter.progressReceived) {
				presenter.dispatchEvent(new DelayedMarker());
			}
		}
	}
}
