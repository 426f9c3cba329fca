package com.zendalor.ui.result;

import com.zendalor.ui.ignore_list.IgnoreListActivity;

/**
 * Popup action that opens the ignore list screen.
 */
class OpenIgnoreListAction implements g.f.a.a_2<g.k> {
    final SimplePopupBinder outer;

    OpenIgnoreListAction(SimplePopupBinder outer) {
        this.outer = outer;
    }

    @Override
    public g.k a() {
        outer.outer.outer.activity.launch(IgnoreListActivity.class);
        return null;
    }
}
