/*
 * Sets the cloud scan failed title with an empty subtitle and the visibility pair VISIBLE,
 * INVISIBLE. It then asks the presenter to show the cloud error card.
 */
package com.zendalor.ui.result;

import android.view.View;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.utils.Action;

class NoInternetAction implements Action {
    final ResultActivity activity;

    NoInternetAction(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.setTitles(activity.getString(R.string.cloudscan_failed), "", View.VISIBLE, View.INVISIBLE);
        activity.getPresenter().showCloudFailed();
    }
}
