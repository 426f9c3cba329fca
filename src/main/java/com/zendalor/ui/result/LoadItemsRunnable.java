/*
 * Background build of the app result cards from settings via CardFactory. The list reaches the
 * view only if the view is still attached; otherwise it is dropped.
 */
package com.zendalor.ui.result;

import com.zendalor.persistence.ResultItem;
import com.zendalor.utils.CardFactory;

import java.util.List;

class LoadItemsRunnable implements Runnable {
    final ResultPresenter presenter;

    LoadItemsRunnable(ResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        List<ResultItem> resultItems = CardFactory.getCardsFor(presenter.preferences);
        if (presenter.isViewAttached()) {
            presenter.getView().showAppCards(resultItems);
        }
    }
}
