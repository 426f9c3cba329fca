/*
 * Opens the cleaner screen, using the last tapped boom button as the shared transition view.
 */
package com.zendalor.ui.main;

import com.zendalor.ui.cleaner.CleanerActivity;
import com.zendalor.utils.Action;

class StartCleanerAction implements Action {

    final MainActivity activity;

    StartCleanerAction(final MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void call() {

        activity.launchWithTransition(CleanerActivity.class, activity.selectedButton);
    }
}
