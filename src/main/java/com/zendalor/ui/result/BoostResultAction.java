package com.zendalor.ui.result;

import android.view.View;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.utils.Action;

/**
 * Sets the "done" title with an empty subtitle, then asks the presenter for the boost result card.
 */
class BoostResultAction implements Action {
    final ResultActivity activity;

    BoostResultAction(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // Same title call as AlreadyBoostedAction; only the presenter method that follows differs.
        activity.setTitles(activity.getString(R.string.done), "", View.VISIBLE, View.INVISIBLE);
        activity.getPresenter().showBoostResult();
    }
}
