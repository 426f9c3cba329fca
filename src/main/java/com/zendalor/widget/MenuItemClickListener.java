/*
 * Sends any chosen popup menu item to the card's options listener with the card as argument; every
 * item leads to the same call.
 */
package com.zendalor.widget;

import android.view.MenuItem;
import android.widget.PopupMenu;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final OptionsClickListener owner;

    MenuItemClickListener(OptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        this.owner.owner.optionsListener.onClick(owner.card);
        return true;
    }
}
