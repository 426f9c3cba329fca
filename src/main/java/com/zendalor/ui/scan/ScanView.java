/*
 * Callbacks the presenter and listener use to drive the scan screen; ScanActivity posts each UI
 * change to the main thread.
 */
package com.zendalor.ui.scan;

import com.zendalor.base.mvp.BootsView;
import com.zendalor.model.ReportModel;

import java.util.List;

public interface ScanView extends BootsView {
	void showScanReport(List<ReportModel> list);

	void setItemsCheckingStage(int i);

	void showUnexpectedError();

	/**
	 * Takes a percentage that acts as a lower bound for the arc, not an exact value.
	 */
	void setScanProgress(float minProgress);

	void setItemsScanningStage(int i);

	void incrementProgress();

	void setCurrentAppName(String string);

	void onScanRecovered();

	void showNoInternetError();
}
