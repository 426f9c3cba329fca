/*
 * Opens the cleaner screen and finishes the result screen; ResultItemClickListener runs it
 * directly or hands it to the permission helper.
 */
package com.zendalor.ui.result;

import com.zendalor.ui.cleaner.CleanerActivity;
import com.zendalor.utils.Action;

class OpenCleanerAction implements Action {
    final ResultActivity activity;

    OpenCleanerAction(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.launch(CleanerActivity.class);
        activity.finish();
    }
}
