// Stand-in for zawadz88's MaterialPopupMenu (library not on Maven Central): shows the built
// sections' custom items in a PopupWindow under an anchor view.
package com.github.zawadz88.materialpopupmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Popup menu made by MaterialPopupMenuBuilder; a tap on an item runs its callback and closes the
 * popup.
 */
public class MaterialPopupMenu {

    private final int style;
    private final int dropdownGravity;
    private final List<MaterialPopupMenuBuilder.SectionHolder> sections;

    MaterialPopupMenu(int style, int dropdownGravity,
                      List<MaterialPopupMenuBuilder.SectionHolder> sections) {
        this.style = style;
        this.dropdownGravity = dropdownGravity;
        this.sections = sections;
    }

    /**
     * Inflates every item, binds it and shows the popup below the anchor.
     */
    public void show(Context context, View anchor) {
        Context themed = style != 0 ? new ContextThemeWrapper(context, style) : context;
        LinearLayout list = new LinearLayout(themed);
        list.setOrientation(LinearLayout.VERTICAL);
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LayoutInflater inflater = LayoutInflater.from(themed);
        for (MaterialPopupMenuBuilder.SectionHolder section : sections) {
            for (final MaterialPopupMenuBuilder.CustomItemHolder item : section.items) {
                View view = inflater.inflate(item.layoutResId, list, false);
                if (item.viewBoundCallback != null) item.viewBoundCallback.invoke(view);
                view.setOnClickListener(v -> {
                    if (item.callback != null) item.callback.invoke();
                    popup.dismiss();
                });
                list.addView(view);
            }
        }
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setElevation(8 * context.getResources().getDisplayMetrics().density);
        popup.showAsDropDown(anchor, 0, 0, dropdownGravity);
    }
}
