/*
 * Reads the stored ad-personalization choice on a background executor, then asks the attached view
 * to load an interstitial with it.
 */
package com.zendalor.ui.main;

import com.zendalor.model.AdPersonalization;

class LoadStatusTask implements Runnable {

    final MainPresenter presenter;

    LoadStatusTask(final MainPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void run() {

        AdPersonalization status = presenter.preferences.getUserStatus();

        // If the view has detached by the time the read finishes, the status is dropped and no ad
        // is loaded.
        if (presenter.isViewAttached()) {
            presenter.getView().loadInterstitial(status);
        }
    }
}
