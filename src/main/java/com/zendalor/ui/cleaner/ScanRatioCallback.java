/*
 * Receives the junk ratio. At or above JUNK_RATIO it records the ratio as junkSize and calls
 * clean(): 0.55 is recorded, while 0.3 leaves junkSize at 0. Either way the storage scan starts
 * next.
 */
package com.zendalor.ui.cleaner;

import junkratio.JunkRatioTask;

class ScanRatioCallback extends JunkRatioTask {
    final StartCleanTask starter;

    ScanRatioCallback(StartCleanTask starter) {
        this.starter = starter;
    }

    @Override
    protected void onResult(Double ratio) {
        if (ratio >= CleanerPresenter.JUNK_RATIO) {
            starter.presenter.junkSize = ratio;
            this.clean();
        }
        starter.presenter.scanStorage();
    }
}
