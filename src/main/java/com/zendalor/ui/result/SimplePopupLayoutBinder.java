/*
 * Fills a popup menu section with one custom item: the ignore-list entry that SimplePopupBinder
 * configures.
 */
package com.zendalor.ui.result;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class SimplePopupLayoutBinder implements Function1<MaterialPopupMenuBuilder.SectionHolder, Unit> {
    final PopupMenuTask outer;

    SimplePopupLayoutBinder(PopupMenuTask outer) {
        this.outer = outer;
    }

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.SectionHolder layoutBuilder) {
        layoutBuilder.customItem(new SimplePopupBinder(this));
        return null;
    }
}
