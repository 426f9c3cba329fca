package com.zendalor.scan;

import android.content.Context;
import android.os.Environment;

import app.scanner.ScanClient;

import com.zendalor.wrapper.model.FileScanListener;
import com.zendalor.wrapper.model.ScanProgressListener;
import com.zendalor.wrapper.model.ScanResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of ScannerBase that uses the app.scanner library for virus scanning.
 * Handles scanning of apps, files, and paths for viruses and threats.
 */
public class VirusScanner extends ScannerBase {
	/** Flag to indicate if the scanner is disabled; file scans then report an error at once */
	private boolean scanDisabled;
	/** Client for the virus scanning engine */
	private ScanClient scanner;
	/** Flag to track if scanning has been stopped */
	boolean stopped;

	/**
	 * Constructor for VirusScanner.
	 * @param context The context
	 */
	public VirusScanner(Context context) {
		super(context);
		this.scanner = new ScanClient(context);
	}

	/**
	 * Stops the current scanning operation.
	 */
	@Override
	public void stopScan() {
        // Set before calling stop, so the flag is true even if stop throws.
        this.stopped = true;
        if (this.scanner != null) {
            try {
                this.scanner.stop();
            } catch (Exception ex) {
            	ex.printStackTrace();
            }

        }
    }

	/**
	 * Starts an app scan and reports its progress to the callback.
	 * @param callback The callback to receive scan results
	 */
	@Override
	public void listApps(ScanProgressListener callback) {
		try {
			// A failure to start reaches the callback as an error status.
			this.scanner.startScan(new AppListCallback(this, callback));
		} catch (Exception ex) {
			ex.printStackTrace();
			callback.onStatus(0);
		}

	}


	/**
	 * Scans the external storage directory for viruses.
	 * @param path Not used; the external storage root is always scanned
	 * @param callback The callback to receive scan results
	 */
	@Override
	public void scanFiles(String path, FileScanListener callback) {
		// Nothing in the shown code sets this flag, so this branch runs only if a subclass or
		// reflection changes it.
		if (this.scanDisabled) {
			callback.onFilesError(0);
			return;
		}

		try {
			// The path argument is ignored; the external storage root is always scanned.
			File sdcardRoot = Environment.getExternalStorageDirectory();
			String sdcardPath = sdcardRoot.getAbsolutePath();
			this.scanner.scanDirectory(sdcardPath, new VirusListCallback(this, callback));
		} catch (Exception ex) {
			ex.printStackTrace();
			callback.onFilesError(0);
		}

	}

	/**
	 * Scans the specified paths for viruses.
	 * @param paths List of paths to scan
	 * @param callback The callback to receive scan results
	 */
	@Override
	public void scanPaths(List<String> paths, ScanResultListener callback) {
		// Each path becomes a File without an existence check; the scanning engine handles missing
		// files.
		List<File> filesToScan = new ArrayList<File>();
		Iterator<String> iter = paths.iterator();
		
		while (iter.hasNext()) {
			String pathName = (String) iter.next();
			File f = new File(pathName);
			filesToScan.add(f);
		}
		
		// A failure to start reaches the callback as an error.
		try {
			this.scanner.scanFiles(filesToScan, new FirstResultCallback(this, callback));
		} catch (Exception ex) {
			ex.printStackTrace();
			callback.onError(0);
		}
	}
	
}
