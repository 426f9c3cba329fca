/*
 * Runnable set as the progress bar's end action; it hands the captured intent action to the
 * activity's presenter for routing.
 */
package com.zendalor.ui.ok;

class OkProgressEndAction implements Runnable {
    final OkActivity activity;
    final String action;

    OkProgressEndAction(OkActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        activity.getPresenter().handleAction(action);
    }
}
