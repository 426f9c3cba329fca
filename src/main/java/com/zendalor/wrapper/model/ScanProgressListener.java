package com.zendalor.wrapper.model;

import java.util.ArrayList;

/**
 * Reports per-item progress with count and max, batched items, and completion.
 */
public interface ScanProgressListener{
	
	public void onComplete();
	public void onProgress(int value);
	public void onItem(int count,int max,AppInfoParcel item);

        public void onItems(ArrayList<AppInfoParcel> items);
}
