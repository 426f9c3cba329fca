package com.zendalor.ui.result;

/**
 * Adds the single checkable item to the popup layout.
 */
class PopupLayoutBinder implements g.f.a.b_2<b.b.b.a.d_2.c_2, g.k> {
    final PopupMenuTask outer;

    PopupLayoutBinder(PopupMenuTask outer) {
        this.outer = outer;
    }

    @Override
    public g.k a(b.b.b.a.d_2.c_2 layoutBuilder) {
        layoutBuilder.a(new PopupItemBinder(this));
        return null;
    }
}
