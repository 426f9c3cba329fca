package com.zendalor.ui.result;

import android.view.View;
import android.widget.CheckBox;

import com.zendalor.antivirus.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Called when the checkable popup item's view is bound; sets its box from the presenter's
 * real-time scan flag, so each time the menu is shown it matches the stored setting.
 */
class ItemCheckboxBinder implements Function1<View, Unit> {
    final PopupItemBinder outer;

    ItemCheckboxBinder(PopupItemBinder outer) {
        this.outer = outer;
    }

    @Override
    public Unit invoke(View view) {
        ((CheckBox) view.findViewById(R.id.customItemCheckbox)).setChecked(outer.outer.outer.activity.getPresenter().isEnabled());
        return null;
    }
}
