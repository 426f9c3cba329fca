package com.zendalor.ui.result;

import android.view.Gravity;

import com.zendalor.antivirus.mobile.R;

/**
 * Builds the overflow popup menu on the UI thread and stores it for showPopup.
 */
class PopupMenuTask implements Runnable {
    final ResultActivity activity;

    PopupMenuTask(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        b.b.b.a.d_2 ppBuilder = new b.b.b.a.d_2();

        ppBuilder.b(R.style.Widget_MPM_Menu);
        ppBuilder.a(Gravity.END);
        ppBuilder.a(new PopupLayoutBinder(this));
        ppBuilder.a(new SimplePopupLayoutBinder(this));

        // Until this runs, popupMenu stays null and showPopup does nothing.
        activity.popupMenu = ppBuilder.a();
    }
}
