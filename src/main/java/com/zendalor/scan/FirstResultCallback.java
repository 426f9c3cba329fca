package com.zendalor.scan;

import app.scanner.ApkScanResult;
import app.scanner.ScanFileListener;

import com.zendalor.wrapper.model.AppInfoParcel;
import com.zendalor.wrapper.model.ScanResultListener;

import java.io.File;
import java.util.List;

/**
 * Callback for handling the first result of an APK scan.
 * Only the first result is forwarded to the listener.
 */
class FirstResultCallback implements ScanFileListener {
	/** Callback to be notified of the scan result. */
	final ScanResultListener callback;
	/** Reference to the parent VirusScanner instance. */
	final VirusScanner owner;

	/**
	 * Creates a new FirstResultCallback with the given owner and callback.
	 * 
	 * @param scanner The VirusScanner that owns this callback
	 * @param scanResultListener The callback to be notified of the scan result
	 */
	FirstResultCallback(VirusScanner scanner, ScanResultListener scanResultListener) {
		this.owner = scanner;
		this.callback = scanResultListener;
	}

	/**
	 * Handles an error during APK scanning.
	 * 
	 * @param code The error code
	 * @param message Error detail reported by the scanner
	 */
	@Override
	public void onError(int code, String message) {
		ScanResultListener scanResultListener = this.callback;
		if (scanResultListener != null) {
			scanResultListener.onError(code);
		}
	}

	/**
	 * Called when a file is received. This implementation does nothing.
	 * 
	 * @param paramFile The received file
	 */
	@Override
	public void onFileReceived(File paramFile) {}

	/**
	 * Processes the first scan result and notifies the callback.
	 * 
	 * @param results List of scan results
	 */
	@Override
	public void onResults(List<ApkScanResult> results) {
		// A null or empty result list, or no callback, means no call at all, so the listener may
		// never hear back.
		if (this.callback != null && results != null && !results.isEmpty()) {
			// Any results after the first are discarded.
			ApkScanResult result = results.get(0);

			try {
				AppInfoParcel info = AppInfoParcel.fromScanResult(result);
				boolean highScore;
				// Score 8 or above counts as high; for example, 8 gives true and 7 gives false.
				if (result.getScore() >= 8) {
					highScore = true;
				} else {
					highScore = false;
				}

				this.callback.onResult(info, highScore);
			} catch (Exception e) {
				// A conversion failure reaches the callback as an error.
				e.printStackTrace();
				this.callback.onError(0);
			}

		}
	}
}
