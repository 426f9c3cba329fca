/*
 * Passes the clicked view to the activity's showPopup so it can open the popup menu.
 */
package com.zendalor.ui.result;

import android.view.View;

class ShowPopupClickListener implements View.OnClickListener {
    final ResultActivity activity;

    ShowPopupClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPopup(view);
    }
}
