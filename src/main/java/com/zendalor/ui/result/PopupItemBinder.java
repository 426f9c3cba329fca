/*
 * Configures the single checkable popup item. It sets the item's layout, a click callback that
 * toggles real-time scan once storage permission allows, and a bind callback that syncs the
 * checkbox with the stored flag.
 */
package com.zendalor.ui.result;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;
import com.zendalor.antivirus.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class PopupItemBinder implements Function1<MaterialPopupMenuBuilder.CustomItemHolder, Unit> {
    final PopupLayoutBinder outer;

    PopupItemBinder(PopupLayoutBinder outer) {
        this.outer = outer;
    }

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.CustomItemHolder itemBuilder) {
        itemBuilder.layoutResId(R.layout.popup_item_checkable);
        itemBuilder.callback(new CheckAndRefreshAction(this));
        itemBuilder.viewBoundCallback(new ItemCheckboxBinder(this));
        return null;
    }
}
