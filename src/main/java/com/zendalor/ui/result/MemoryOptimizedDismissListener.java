/*
 * Sends a click on the memory-optimized card's dismiss control to the activity, which finishes or
 * removes the clicked view.
 */
package com.zendalor.ui.result;

import android.view.View;

class MemoryOptimizedDismissListener implements View.OnClickListener {
    final ResultActivity activity;

    MemoryOptimizedDismissListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishOrRemoveView(view);
    }
}
