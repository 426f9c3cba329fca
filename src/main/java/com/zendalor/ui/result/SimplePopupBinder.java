/*
 * Configures the simple popup item with its plain layout and a click callback that opens the
 * ignore list. Unlike the checkable item, it sets no bind callback.
 */
package com.zendalor.ui.result;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;
import com.zendalor.antivirus.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class SimplePopupBinder implements Function1<MaterialPopupMenuBuilder.CustomItemHolder, Unit> {
    final SimplePopupLayoutBinder outer;

    SimplePopupBinder(SimplePopupLayoutBinder outer) {
        this.outer = outer;
    }

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.CustomItemHolder itemBuilder) {
        itemBuilder.layoutResId(R.layout.popup_item_simple);
        itemBuilder.callback(new OpenIgnoreListAction(this));
        return null;
    }
}
