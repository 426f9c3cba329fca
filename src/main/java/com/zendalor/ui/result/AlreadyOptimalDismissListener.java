/*
 * Sends a click on the already-optimal card's dismiss control to the activity, which finishes or
 * removes the clicked view.
 */
package com.zendalor.ui.result;

import android.view.View;

class AlreadyOptimalDismissListener implements View.OnClickListener {
    final ResultActivity activity;

    AlreadyOptimalDismissListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishOrRemoveView(view);
    }
}
