package com.zendalor.wrapper.model;

import java.util.ArrayList;

/**
 * Reports the start, status codes, per-item progress with count and max, and the batched items.
 */
public interface ScanProgressListener{
	
	public void onStart();
	public void onStatus(int value);
	public void onProgress(int count,int max,AppInfoParcel item);

        public void onResult(ArrayList<AppInfoParcel> items);
}
