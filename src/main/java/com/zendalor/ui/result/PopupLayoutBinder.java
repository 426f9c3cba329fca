/*
 * Fills a popup menu section with exactly one custom item: the checkable real-time scan entry,
 * which PopupItemBinder configures when the menu builder invokes it.
 */
package com.zendalor.ui.result;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class PopupLayoutBinder implements Function1<MaterialPopupMenuBuilder.SectionHolder, Unit> {
    final PopupMenuTask outer;

    PopupLayoutBinder(PopupMenuTask outer) {
        this.outer = outer;
    }

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.SectionHolder layoutBuilder) {
        layoutBuilder.customItem(new PopupItemBinder(this));
        return null;
    }
}
