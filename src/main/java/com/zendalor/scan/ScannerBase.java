package com.zendalor.scan;

import android.content.Context;

import com.zendalor.wrapper.model.FileScanListener;
import com.zendalor.wrapper.model.ScanProgressListener;
import com.zendalor.wrapper.model.ScanResultListener;
import com.zendalor.wrapper.model.ServiceHost;

import java.util.List;

/**
 * Abstract base class for scanner implementations.
 */
public abstract class ScannerBase {
	
	/** Context given at construction. */
	private Context context;
	
	/**
	 * Receives host callbacks; stays null until setListener is called, so subclasses must check
	 * before use.
	 */
	protected ServiceHost listener;
	
	/** Stops any ongoing scan. */
	public abstract void stopScan();

	/**
	 * Creates a new ScannerBase instance with the given context.
	 * 
	 * @param context Context
	 */
	public ScannerBase(Context context) {
		// Kept only here; subclasses receive the same context through their own constructor.
		this.context = context;
	}

	/**
	 * Sets the scanner listener.
	 * 
	 * @param listener Scanner listener
	 */
	public void setListener(ServiceHost listener) {
		// Replaces any earlier listener; passing null clears it.
		this.listener = listener;
	}

	/**
	 * Lists installed applications.
	 * 
	 * @param result Scan progress listener
	 */
	public abstract void listApps(ScanProgressListener result);

	/**
	 * Scans files in the given directory.
	 * 
	 * @param dir Directory path
	 * @param res File scan listener
	 */
	public abstract void scanFiles(String dir, FileScanListener res);

	/**
	 * Scans specific paths.
	 * 
	 * @param paths List of paths to scan
	 * @param res Scan result listener
	 */
	public abstract void scanPaths(List<String> paths, ScanResultListener res);
	
	
}
