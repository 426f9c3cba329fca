/*
 * Opens the scan screen and finishes the result screen; ResultItemClickListener runs it directly
 * or hands it to the permission helper.
 */
package com.zendalor.ui.result;

import com.zendalor.ui.scan.ScanActivity;
import com.zendalor.utils.Action;

class OpenScanAction implements Action {
    final ResultActivity activity;

    OpenScanAction(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.launch(ScanActivity.class);
        activity.finish();
    }
}
