package com.zendalor.ui.result;

import android.view.View;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.utils.Action;

/**
 * Shows the cloud scan failure title, then asks the presenter for the unexpected error card.
 */
class UnexpectedErrorAction implements Action {
    final ResultActivity activity;

    UnexpectedErrorAction(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // Shares this title with NoInternetAction; the two differ only in which presenter method
        // runs.
        activity.setTitles(activity.getString(R.string.cloudscan_failed), "", View.VISIBLE, View.INVISIBLE);
        activity.getPresenter().showUnexpectedError();
    }
}
