/*
 * View contract for the cleaner screen: progress as a 0–1 fraction, the shortened path being
 * scanned, and the final report list.
 */
package com.zendalor.ui.cleaner;

import com.zendalor.model.ReportModel;
import com.zendalor.base.mvp.BootsView;

import java.util.ArrayList;

public interface CleanerView extends BootsView {
    void showProgress(float progress);

    void saveReport(ArrayList<ReportModel> reports);

    void showFileName(String name);

}
