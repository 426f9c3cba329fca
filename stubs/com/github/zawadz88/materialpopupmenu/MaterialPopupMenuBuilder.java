// Stand-in for zawadz88's MaterialPopupMenu builder (library not on Maven Central): collects
// sections of custom items for a MaterialPopupMenu.
package com.github.zawadz88.materialpopupmenu;

import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builds a MaterialPopupMenu: each section() call adds a section that its function fills.
 */
public class MaterialPopupMenuBuilder {

    int style;
    int dropdownGravity = Gravity.NO_GRAVITY;
    final List<SectionHolder> sections = new ArrayList<>();

    /**
     * Theme the items are inflated with.
     */
    public MaterialPopupMenuBuilder style(int style) {
        this.style = style;
        return this;
    }

    /**
     * Gravity of the popup against its anchor, e.g. Gravity.END.
     */
    public MaterialPopupMenuBuilder dropdownGravity(int dropdownGravity) {
        this.dropdownGravity = dropdownGravity;
        return this;
    }

    public MaterialPopupMenuBuilder section(Function1<SectionHolder, Unit> init) {
        SectionHolder section = new SectionHolder();
        init.invoke(section);
        sections.add(section);
        return this;
    }

    public MaterialPopupMenu build() {
        // There is no check here; the library's build() throws IllegalStateException when no
        // section was added.
        return new MaterialPopupMenu(style, dropdownGravity, sections);
    }

    /**
     * One section of the menu: its items in order.
     */
    public static class SectionHolder {
        final List<CustomItemHolder> items = new ArrayList<>();

        public SectionHolder customItem(Function1<CustomItemHolder, Unit> init) {
            CustomItemHolder item = new CustomItemHolder();
            init.invoke(item);
            items.add(item);
            return this;
        }
    }

    /**
     * An item drawn from its own layout: the callback runs on click, viewBoundCallback gets the
     * item's view each time the menu is shown.
     */
    public static class CustomItemHolder {
        int layoutResId;
        Function0<Unit> callback;
        Function1<View, Unit> viewBoundCallback;

        public CustomItemHolder layoutResId(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public CustomItemHolder callback(Function0<Unit> callback) {
            this.callback = callback;
            return this;
        }

        public CustomItemHolder viewBoundCallback(Function1<View, Unit> viewBoundCallback) {
            this.viewBoundCallback = viewBoundCallback;
            return this;
        }
    }
}
