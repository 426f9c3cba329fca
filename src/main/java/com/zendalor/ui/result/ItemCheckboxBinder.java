package com.zendalor.ui.result;

import android.view.View;
import android.widget.CheckBox;

import com.zendalor.antivirus.mobile.R;

/**
 * Syncs the popup checkbox with the current real-time scan setting each time the item is bound.
 */
class ItemCheckboxBinder implements g.f.a.b_2<View, g.k> {
    final PopupItemBinder outer;

    ItemCheckboxBinder(PopupItemBinder outer) {
        this.outer = outer;
    }

    @Override
    public g.k a(View view) {
        ((CheckBox) view.findViewById(R.id.customItemCheckbox)).setChecked(outer.outer.outer.activity.getPresenter().isEnabled());
        return null;
    }
}
