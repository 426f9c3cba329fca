package com.zendalor.ui.boost;

import com.caltevo.circlemenu.CircleMenuView;

/**
 * Any menu item selection starts the boost; the menu opening schedules an auto-click after 1 s.
 */
class CircleMenuListener extends CircleMenuView.EventListener {
    final BoostActivity activity;

    CircleMenuListener(BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClickAnimationEnd(CircleMenuView view, int index) {
        activity.getPresenter().startBoots();
    }

    @Override
    public void onMenuOpenAnimationEnd(CircleMenuView v) {
        // The 1000 ms delay is posted on the activity's main-thread handler.
        activity.handler.postDelayed(new FabClickTask(this), 1000);
    }
}
