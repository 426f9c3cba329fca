/*
 * Background task that turns on real-time scan in settings; it does not refresh the toggle.
 */
package com.zendalor.ui.result;

class EnableRealTimeScanRunnable implements Runnable {
    final ResultPresenter presenter;

    EnableRealTimeScanRunnable(ResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.preferences.setRealTimeScanEnabled(true);
    }
}
