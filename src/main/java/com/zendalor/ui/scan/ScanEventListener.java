/*
 * Handles each item the shared delayed queue releases. A DelayedMarker moves the arc one step. A
 * DelayedIntent carries a scan broadcast: a progress intent updates the percentage, the label and
 * the stage, and a virus_result intent passes its app list, plus any pendingApps, to scanApps.
 */
package com.zendalor.ui.scan;

import android.content.Intent;
import android.text.TextUtils;

import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.queue.DelayedIntent;
import com.zendalor.queue.DelayedListener;
import com.zendalor.queue.DelayedMarker;
import com.zendalor.wrapper.model.AppInfoParcel;

import java.util.ArrayList;
import java.util.concurrent.Delayed;

class ScanEventListener extends DelayedListener<Delayed> {
	final ScanPresenter presenter;

	ScanEventListener(ScanPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onExpired(Delayed delayed) {
		if (delayed instanceof DelayedMarker) {
			presenter.getView().incrementProgress();
		} else if (delayed instanceof DelayedIntent) {
			Intent data = ((DelayedIntent) delayed).getIntent();
			if ("update_scanning_progress".equals(data.getAction())) {
				// Set here as well as in the receiver, so the marker loop stops even when progress
				// arrives only through the queue.
				presenter.setProgressReceived(true);
				int currentIndex = data.getIntExtra("update_scanning_progress_current", 0);
				int totalIndex = data.getIntExtra("update_scanning_progress_total", 100);
				AppInfoParcel appInfoParcel = data.getParcelableExtra("update_scanning_progress_extra");
				// Integer percentage: current 37 of total 200 gives 3700 / 200 = 18, which still
				// shows the filesystem label; a missing total counts as 100.
				int percent = (currentIndex * 100) / totalIndex;
				if (presenter.isViewAttached()) {
					// Passed as a floor, so the arc never moves back below ticks already shown.
					presenter.getView().setScanProgress((float) percent);
					// Below 20 the label shows the filesystem stage, from 20 to 94 it shows the
					// current package in the scanning stage, and from 95 up it shows the checking
					// stage.
					if (percent < 20) {
						presenter.getView().setCurrentAppName("[" + App.getComponent().getContext().getString(R.string.checking_filesystem) + "]");
					} else if (percent < 95) {
						String packageName = appInfoParcel.getPackageName();
						// An empty package name leaves the previous label in place.
						if (!TextUtils.isEmpty(packageName)) {
							presenter.getView().setCurrentAppName(String.valueOf(packageName));
						}
						presenter.getView().setItemsScanningStage(0);
					} else {
						presenter.getView().setItemsCheckingStage(0);
						presenter.getView().setCurrentAppName("[" + App.getComponent().getContext().getString(R.string.checking) + "]");
					}
				}
			}

			if ("virus_result".equals(data.getAction())) {
				ArrayList<AppInfoParcel> apps = data.getParcelableArrayListExtra("virus_result_extra");
				if (!(presenter.pendingApps == null || presenter.pendingApps.isEmpty())) {
					// Pending apps are merged into the received list, so the report counts them
					// and they take part in reconciliation.
					apps.addAll(presenter.pendingApps);
				}
				presenter.scanApps(apps);
			}
		}
	}
}
