package com.zendalor.wrapper.model;

import java.io.File;
import java.util.List;

/**
 * Callbacks for one scanned file, an error code and a result list.
 */
public interface FileScanListener{
	
	public void onFileFound(File f);
	
	public void onFilesError(int value);

        public void onAppsFound(List<AppInfoParcel> list);
}
