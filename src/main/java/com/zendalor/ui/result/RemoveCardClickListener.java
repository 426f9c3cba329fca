/*
 * Options-menu click on a package card. It moves the record update off the UI thread by posting
 * RemoveRecordRunnable, which later slides the card out.
 */
package com.zendalor.ui.result;

import android.view.View;

import com.zendalor.App;
import com.zendalor.persistence.VirusItem;

class RemoveCardClickListener implements View.OnClickListener {
    final CardsBuilderRunnable outer;
    final VirusItem card;

    RemoveCardClickListener(CardsBuilderRunnable outer, VirusItem card) {
        this.outer = outer;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        App.getExecutors().background().execute(new RemoveRecordRunnable(this, view));
    }
}
