package com.zendalor.ui.result;

/**
 * Adds the single plain item to the popup layout.
 */
class SimplePopupLayoutBinder implements g.f.a.b_2<b.b.b.a.d_2.c_2, g.k> {
    final PopupMenuTask outer;

    SimplePopupLayoutBinder(PopupMenuTask outer) {
        this.outer = outer;
    }

    @Override
    public g.k a(b.b.b.a.d_2.c_2 layoutBuilder) {
        layoutBuilder.a(new SimplePopupBinder(this));
        return null;
    }
}
