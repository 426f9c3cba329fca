package com.zendalor.scan;

import app.scanner.ApkScanResult;
import app.scanner.ScanItem;
import app.scanner.ScanResultListener;

import com.zendalor.App;
import com.zendalor.wrapper.model.AppInfoParcel;
import com.zendalor.wrapper.model.ScanProgressListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Callback class for handling app scanning results.
 * Implements ScanResultListener to handle various scanning events.
 */
class AppListCallback implements ScanResultListener {
	/** The main VirusScanner instance that owns this callback. */
	final VirusScanner owner;
	/** The ScanProgressListener to be notified of scanning events. */
	final ScanProgressListener callback;

	/**
	 * Creates a new AppListCallback with the given owner and callback.
	 * 
	 * @param scanner The VirusScanner that owns this callback
	 * @param scanProgressListener The callback to be notified of scanning events
	 */
	AppListCallback(VirusScanner scanner, ScanProgressListener scanProgressListener) {
		this.owner = scanner;
		this.callback = scanProgressListener;
	}


	/**
	 * Called when scanning is complete.
	 */
	@Override
	public void onDone() {
	}

	/**
	 * Called to report scanning progress.
	 * 
	 * @param progress Current progress
	 * @param total Total items to scan
	 * @param result Current scan result
	 */
	@Override
	public void onProgress(int progress, int total, ApkScanResult result) {
		try {
			// A result that fails to convert is printed and that progress step is not reported.
			this.callback.onProgress(progress, total, AppInfoParcel.fromScanResult(result));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called when an error occurs during scanning.
	 * Sets the stopped flag to true.
	 * 
	 * @param code Error code
	 * @param message Error detail reported by the scanner
	 */
	@Override
	public void onError(int code, String message) {
		// Set before notifying, so the owner reads as stopped by the time the listener runs.
		this.owner.stopped = true;
		ScanProgressListener scanProgressListener = this.callback;
		if (scanProgressListener != null) {
			scanProgressListener.onStatus(code);
		}
	}

	/**
	 * Called with the full list of scan results.
	 * Converts ApkScanResult objects to AppInfoParcel objects.
	 * 
	 * @param results List of scan results
	 */
	@Override
	public void onResults(List<ApkScanResult> results) {
		// Results that fail to convert are dropped, so the list may be shorter than the input.
		ArrayList<AppInfoParcel> infoResults = new ArrayList();
		Iterator iter = results.iterator();

		while (iter.hasNext()) {
			ApkScanResult res = (ApkScanResult) iter.next();

			try {
				infoResults.add(AppInfoParcel.fromScanResult(res));
			} catch (Exception ignored) {
			}
		}

		// No null check here, unlike onError and onDirectories.
		this.callback.onResult(infoResults);
	}

	/**
	 * Called with the scanned items.
	 * Logs an event and notifies the callback that scanning is done.
	 * 
	 * @param results List of scanned items
	 */
	@Override
	public void onDirectories(List<? extends ScanItem> results) {
		// The scanned items are not forwarded; this call only logs the event and signals
		// completion.
		App.getComponent().getTracker().logEvent("on_app_scan_call_2");
		ScanProgressListener scanProgressListener = this.callback;
		if (scanProgressListener != null) {
			scanProgressListener.onStart();
		}
	}
}
