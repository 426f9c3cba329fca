/*
 * Package-removed receiver owned by ResultActivity. It looks up the card for the removed package
 * on the receiving thread, then hands the presenter update and the card's removal to a background
 * task. A failure while looking up or queuing is printed and ignored.
 */
package com.zendalor.ui.result;

import android.view.View;

import com.zendalor.App;
import com.zendalor.utils.AppLabelHelper;

class ResultPackageRemovedReceiver extends com.zendalor.receivers.PackageRemovedReceiver {
    final ResultActivity activity;

    ResultPackageRemovedReceiver(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPackageRemoved(String packageName) {
        try {
            // The view is null when no card matches, and AnimateRemoveTask then skips the
            // slide-out.
            View view = AppLabelHelper.findViewForPackage(activity.resultsContainer, packageName);
            App.getExecutors().background().execute(new RemoveVirusCardTask(this, packageName, view));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
