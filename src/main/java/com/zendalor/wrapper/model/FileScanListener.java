package com.zendalor.wrapper.model;

import java.io.File;
import java.util.List;

/**
 * Callbacks for one scanned file, a progress value and a result list.
 */
public interface FileScanListener{
	
	public void onFile(File f);
	
	public void onProgress(int value);

        public void onList(List<AppInfoParcel> list);
}
