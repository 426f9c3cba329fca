/*
 * Logs the boost-result event and calls launchWithTransitionAndAction for OkActivity with the
 * animation view, the boost-result action and a null bundle; it is posted through runOnUiThread.
 */
package com.zendalor.ui.boost;

import com.zendalor.App;
import com.zendalor.ui.ok.OkActivity;

class OpenResultTask implements Runnable {
    final BoostActivity activity;

    OpenResultTask(BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        App.getComponent().getTracker().logEvent("on_boost_result");
        activity.launchWithTransitionAndAction(OkActivity.class, activity.getAnimView(), "action_form_boost_result", null);
    }
}
