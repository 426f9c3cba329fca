package com.zendalor.ui.result;

class SetSeenFlagRunnable implements Runnable {
    final ResultPresenter presenter;

    SetSeenFlagRunnable(ResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Despite the class name, this turns real-time scanning on.
        presenter.preferences.setRealTimeScanEnabled(true);
    }
}
