/*
 * Opens a popup menu from the card's options button, built from the card's menu resource, and
 * routes item choices through MenuItemClickListener.
 */
package com.zendalor.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.cardview.widget.CardView;

class OptionsClickListener implements View.OnClickListener {
    final ResultCard owner;
    final ImageView optionsButton;
    final CardView card;

    OptionsClickListener(ResultCard owner, ImageView optionsButton, CardView cardView) {
        this.owner = owner;
        this.optionsButton = optionsButton;
        this.card = cardView;
    }

    public void onClick(View view) {
        // A new menu is built on every click, so a changed menuRes takes effect on the next tap.
        PopupMenu menu = new PopupMenu(this.owner.context, this.optionsButton);
        menu.getMenuInflater().inflate(owner.menuRes, menu.getMenu());
        menu.setOnMenuItemClickListener(new MenuItemClickListener(this));
        menu.show();
    }
}
