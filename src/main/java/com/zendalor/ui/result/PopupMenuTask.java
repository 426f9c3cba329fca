/*
 * Builds the settings popup menu and stores it in the activity, where showPopup reads it. Until
 * this has run, popupMenu is null and showPopup does nothing. The menu drops down aligned to the
 * end and has two sections.
 */
package com.zendalor.ui.result;

import android.view.Gravity;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;
import com.zendalor.antivirus.mobile.R;

class PopupMenuTask implements Runnable {
    final ResultActivity activity;

    PopupMenuTask(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MaterialPopupMenuBuilder ppBuilder = new MaterialPopupMenuBuilder();

        ppBuilder.style(R.style.Widget_MPM_Menu);
        ppBuilder.dropdownGravity(Gravity.END);
        ppBuilder.section(new PopupLayoutBinder(this));
        ppBuilder.section(new SimplePopupLayoutBinder(this));

        activity.popupMenu = ppBuilder.build();
    }
}
