package com.zendalor.ui.cleaner;

/**
 * When the ratio is at least JUNK_RATIO it is stored as junkSize; the storage scan starts either
 * way.
 */
class ScanRatioCallback extends b.a.a_2 {
    final StartCleanTask starter;

    ScanRatioCallback(StartCleanTask starter) {
        this.starter = starter;
    }

    @Override
    protected void a(Double ratio) {
        if (ratio >= CleanerPresenter.JUNK_RATIO) {
            starter.presenter.junkSize = ratio;
            this.a();
        }
        starter.presenter.scanStorage();
    }
}
