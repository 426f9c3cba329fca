package com.zendalor.ui.result;

import com.zendalor.antivirus.mobile.R;

/**
 * Builds the plain popup item, which opens the ignore list.
 */
class SimplePopupBinder implements g.f.a.b_2<b.b.b.a.d_2.b_2, g.k> {
    final SimplePopupLayoutBinder outer;

    SimplePopupBinder(SimplePopupLayoutBinder outer) {
        this.outer = outer;
    }

    @Override
    public g.k a(b.b.b.a.d_2.b_2 itemBuilder) {
        itemBuilder.a(R.layout.popup_item_simple);
        itemBuilder.a(new OpenIgnoreListAction(this));
        return null;
    }
}
