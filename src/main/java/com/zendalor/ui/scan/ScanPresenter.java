/*
 * Connects the scan screen to the scan service and the app-wide delayed event queue. The
 * constructor installs a ScanEventListener on the queue. startQuickScan asks the service to scan
 * and queues progress markers on a background executor, and scanApps hands the final app list to
 * ScanAppsRunnable. progressReceived is shared across threads: the receiver and listener set it,
 * and the marker loop reads it. The error callbacks reach the view only while it is attached.
 */
package com.zendalor.ui.scan;

import com.zendalor.App;
import com.zendalor.queue.DelayedDispatcher;
import com.zendalor.base.mvp.BootsPresenter;
import com.zendalor.model.ReportModel;
import com.zendalor.persistence.VirusDao;
import com.zendalor.services.MonitorShieldService;
import com.zendalor.wrapper.model.AppInfoParcel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Delayed;

public class ScanPresenter extends BootsPresenter<ScanView> {
	VirusDao appStore;
	DelayedDispatcher eventBus;
	/**
	 * Volatile, so the background marker loop sees the flag as soon as another thread sets it.
	 */
	volatile boolean progressReceived;
	List<AppInfoParcel> pendingApps;

	/**
	 * Reused between scans: ScanAppsRunnable clears and refills it before each report.
	 */
	ArrayList<ReportModel> reportModels = new ArrayList<>();

	public ScanPresenter(VirusDao appStore) {
		this.appStore = appStore;
		progressReceived = false;
		eventBus = App.getComponent().getEventQueue();
		// Each new presenter installs its own listener on the shared queue.
		eventBus.setListener(new ScanEventListener(this));
	}

	public void startQuickScan(float startProgress, float endProgress) {
		MonitorShieldService.startWithAction(App.getComponent().getContext(), "start_quick_scan");
		App.getExecutors().background().execute(new QuickScanRunnable(this, startProgress, endProgress));
	}

	public void scanApps(final List<AppInfoParcel> scannedApps) {
		App.getExecutors().background().execute(new ScanAppsRunnable(this, scannedApps));
	}

	public void dispatchEvent(Delayed delayed) {
		try {
			// If the enqueue is interrupted, the exception is printed and the event is dropped.
			eventBus.enqueue(delayed);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void setProgressReceived(boolean progressReceived) {
		this.progressReceived = progressReceived;
	}

	public void onInitError() {
		if (isViewAttached()) {
			getView().onScanRecovered();
		}
	}

	public void onNoInternetError() {
		if (isViewAttached()) {
			getView().showNoInternetError();
		}
	}

	public void onScanError() {
		if (isViewAttached()) {
			getView().showUnexpectedError();
		}
	}

	public void removeMarkers() {
		try {
			eventBus.removeMarkers();
		} catch (Exception ignored) {

		}
	}

	public void startRecoveryScan() {
		App.getComponent().getTracker().logEvent("on_recovery_scan");
		MonitorShieldService.startWithAction(App.getComponent().getContext(), "start_quick_scan_on_recovery");
	}

	public void stopScanService() {
		// Stopping goes through the same service entry point as starting, only with a different
		// action.
		MonitorShieldService.startWithAction(App.getComponent().getContext(), "stop_scan");
	}

	public void stopEventBus() {
		eventBus.stop();
	}
}
