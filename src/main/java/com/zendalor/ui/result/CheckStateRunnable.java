/*
 * Shows the real-time protection warning at most once, and only while the defender card is
 * unmarked and real-time scan is off.
 */
package com.zendalor.ui.result;

class CheckStateRunnable implements Runnable {
    final ResultPresenter presenter;

    CheckStateRunnable(ResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        boolean alreadySeen = presenter.preferences.isDefenderCardShown();
        boolean enabled = presenter.preferences.isRealTimeScanEnabled();
        if (!alreadySeen && !enabled) {
            if (presenter.isViewAttached()) {
                presenter.getView().showWarning();
            }
            // Marked shown even when no view was attached, so a warning missed then is not
            // retried.
            presenter.preferences.markDefenderCardShown(true);
        }
    }
}
