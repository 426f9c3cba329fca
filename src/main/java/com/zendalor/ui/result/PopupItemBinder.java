package com.zendalor.ui.result;

import com.zendalor.antivirus.mobile.R;

/**
 * Builds the checkable popup item: its layout, its click action and its checkbox binding.
 */
class PopupItemBinder implements g.f.a.b_2<b.b.b.a.d_2.b_2, g.k> {
    final PopupLayoutBinder outer;

    PopupItemBinder(PopupLayoutBinder outer) {
        this.outer = outer;
    }

    @Override
    public g.k a(b.b.b.a.d_2.b_2 itemBuilder) {
        itemBuilder.a(R.layout.popup_item_checkable);
        itemBuilder.a(new CheckAndRefreshAction(this));
        itemBuilder.a(new ItemCheckboxBinder(this));
        return null;
    }
}
