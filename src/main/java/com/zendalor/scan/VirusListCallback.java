package com.zendalor.scan;

import app.scanner.ApkScanResult;
import app.scanner.ScanFileListener;

import com.zendalor.wrapper.model.AppInfoParcel;
import com.zendalor.wrapper.model.FileScanListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Callback for virus scanning results that converts ApkScanResults to AppInfoParcels.
 */
class VirusListCallback implements ScanFileListener {
	/** The VirusScanner that owns this callback. */
	final VirusScanner owner;
	/** The ScanFileListener to receive the converted results. */
	final FileScanListener callback;

	/**
	 * Creates a new VirusListCallback with the given owner and callback.
	 * 
	 * @param scanner The VirusScanner that owns this callback
	 * @param fileScanListener The ScanFileListener to receive the converted results
	 */
	VirusListCallback(VirusScanner scanner, FileScanListener fileScanListener) {
		this.owner = scanner;
		this.callback = fileScanListener;
	}

	/**
	 * Handles an error during virus scanning.
	 * 
	 * @param code The error code
	 * @param message Error detail reported by the scanner
	 */
	@Override
	public void onError(int code, String message) {
		// Read into a local so the null check and the call see the same reference; errors with no
		// callback are dropped silently.
		FileScanListener fileScanListener = this.callback;
		if (fileScanListener != null) {
			fileScanListener.onFilesError(code);
		}
	}

	/**
	 * Passes the received file to the callback.
	 * 
	 * @param file The received file
	 */
	@Override
	public void onFileReceived(File file) {
		// Unlike onError, this does not check for null, so a null callback throws here.
		this.callback.onFileFound(file);
	}

	/**
	 * Converts ApkScanResults to AppInfoParcels and passes them to the callback.
	 * Results that fail to convert are skipped.
	 * 
	 * @param results List of ApkScanResults
	 */
	@Override
	public void onResults(List<ApkScanResult> results) {
		// An empty input gives an empty list, still delivered to the callback.
		ArrayList<AppInfoParcel> infoResults = new ArrayList();
		Iterator iter = results.iterator();

		while (iter.hasNext()) {
			ApkScanResult res = (ApkScanResult) iter.next();

			try {
				// A result that fails to convert is skipped, so the delivered list can be shorter
				// than the input.
				infoResults.add(AppInfoParcel.fromScanResult(res));
			} catch (Exception ignored) {
			}
		}

		// No null check on the callback here, unlike onError.
		this.callback.onAppsFound(infoResults);
	}
}
