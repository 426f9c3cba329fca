/*
 * Forwards a tap on a card's action text to the card's action listener, passing the whole card
 * rather than the tapped view.
 */
package com.zendalor.widget;

import android.view.View;

import androidx.cardview.widget.CardView;

class CardClickListener implements View.OnClickListener {
    final ResultCard owner;
    final CardView card;

    CardClickListener(ResultCard owner, CardView cardView) {
        this.owner = owner;
        this.card = cardView;
    }

    public void onClick(View view) {
        this.owner.actionListener.onClick(this.card);
    }
}
