/*
 * Background load of non-ignored virus records. The view gets them only when the list is non-null
 * and non-empty and the view is still attached, so an empty result adds no cards.
 */
package com.zendalor.ui.result;

import com.zendalor.persistence.VirusItem;

import java.util.List;

class LoadCardsRunnable implements Runnable {
    final ResultPresenter presenter;

    LoadCardsRunnable(ResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        List<VirusItem> viruses = presenter.repository.getNonIgnoredViruses();
        if (viruses != null && !viruses.isEmpty() && presenter.isViewAttached()) {
            presenter.getView().showVirusCards(viruses);
        }
    }
}
