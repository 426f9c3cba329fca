/*
 * Decides which of three states the main screen shows, running on the worker executor.
 */
package com.zendalor.ui.main;

class UpdateStatusTask implements Runnable {

    final MainPresenter presenter;

    UpdateStatusTask(final MainPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void run() {

        // A stored -1 means no scan has been recorded, so the screen shows unsafe without reading
        // the database.
        if (presenter.preferences.getLastScanMillis() == -1) {

            if (presenter.isViewAttached()) {
                presenter.getView().showUnsafe();
            }
        } else {

            // Only non-ignored entries count: with 3 stored and 1 ignored, the screen shows 2
            // detected. With 0, it shows optimized.
            int virusCount = presenter.resultStore.getNonIgnoredViruses().size();

            // The database read runs before the attachment check, so a detached view only drops
            // the result.
            if (presenter.isViewAttached()) {

                if (virusCount != 0) {
                    presenter.getView().showVirusesDetected(virusCount);
                } else {
                    presenter.getView().showOptimized();
                }
            }
        }
    }
}
