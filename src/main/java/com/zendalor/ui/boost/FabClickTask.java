/*
 * Clicks the circle menu's FAB in code; CircleMenuListener posts it one second after the menu's
 * open animation ends.
 */
package com.zendalor.ui.boost;

import android.widget.ImageButton;

class FabClickTask implements Runnable {
    final CircleMenuListener listener;

    FabClickTask(CircleMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ImageButton fabButton = listener.activity.circleMenu.getFabButton();
        // The click is skipped when the menu returns no FAB.
        if (fabButton != null) {
            fabButton.callOnClick();
        }
    }
}
