/*
 * OK button handler for the junk report card: it removes the clicked card, or leaves the screen
 * when that card is the only one.
 */
package com.zendalor.ui.result;

import android.view.View;

class RemoveViewClickListener implements View.OnClickListener {
    final ResultActivity activity;

    RemoveViewClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishOrRemoveView(view);
    }
}
