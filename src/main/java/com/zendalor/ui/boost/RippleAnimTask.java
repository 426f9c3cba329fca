/*
 * Hands RippleStartTask to runOnUiThread, because the ripple view must be touched from the UI
 * thread.
 */
package com.zendalor.ui.boost;

class RippleAnimTask implements Runnable {
    final BoostActivity activity;

    RippleAnimTask(BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RippleStartTask(this));
    }
}
