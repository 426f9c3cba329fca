/*
 * Runs for each broadcast action the activity registered and sorts it by action. Progress and
 * virus results are queued on the presenter's delayed queue, errors go straight to the presenter,
 * and init_success and scan_start update the view directly.
 */
package com.zendalor.ui.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendalor.queue.DelayedIntent;

class ScanStatusReceiver extends BroadcastReceiver {
	final ScanActivity activity;

	ScanStatusReceiver(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("init_success".equals(intent.getAction())) {
			// Clears the app name label once the service reports that initialization succeeded.
			activity.appNameView.setText("");
		}

		if ("scan_start".equals(intent.getAction())) {
			// Adds one step to the arc through the activity's UI-thread runnable.
			activity.incrementProgress();
		}

		// The first real progress stops the quick-scan ticks: the flag halts new markers and
		// removeMarkers drops queued ones.
		if ("update_scanning_progress".equals(intent.getAction())) {
			activity.getPresenter().setProgressReceived(true);
			activity.getPresenter().removeMarkers();
			activity.getPresenter().dispatchEvent(new DelayedIntent(intent));
		}

		if ("virus_result".equals(intent.getAction())) {
			// Queued rather than handled here, so ScanEventListener builds the report.
			activity.getPresenter().dispatchEvent(new DelayedIntent(intent));
		}

		if ("scan_error".equals(intent.getAction())) {
			activity.getPresenter().onScanError();
		}

		if ("init_error".equals(intent.getAction())) {
			activity.getPresenter().onInitError();
		}


		if ("no_internet_error".equals(intent.getAction())) {
			activity.getPresenter().onNoInternetError();
		}
	}
}
