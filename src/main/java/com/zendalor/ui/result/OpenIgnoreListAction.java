/*
 * Click callback of the simple popup item; it reaches the activity through the binder chain and
 * launches the ignore list screen.
 */
package com.zendalor.ui.result;

import com.zendalor.ui.ignore_list.IgnoreListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class OpenIgnoreListAction implements Function0<Unit> {
    final SimplePopupBinder outer;

    OpenIgnoreListAction(SimplePopupBinder outer) {
        this.outer = outer;
    }

    @Override
    public Unit invoke() {
        outer.outer.outer.activity.launch(IgnoreListActivity.class);
        return null;
    }
}
