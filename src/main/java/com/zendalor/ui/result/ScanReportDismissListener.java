/*
 * Sends a click on the scan report card's dismiss control to the activity to finish or remove the
 * view.
 */
package com.zendalor.ui.result;

import android.view.View;

class ScanReportDismissListener implements View.OnClickListener {
    final ResultActivity activity;

    ScanReportDismissListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishOrRemoveView(view);
    }
}
