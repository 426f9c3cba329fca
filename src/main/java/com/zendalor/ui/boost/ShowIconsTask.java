package com.zendalor.ui.boost;

import java.util.List;

/**
 * Sets the icons on the UI thread, then schedules BoostMenuOpenTask.
 */
class ShowIconsTask implements Runnable {
    final BoostActivity activity;
    final List drawables;

    ShowIconsTask(BoostActivity activity, List drawables) {
        this.activity = activity;
        this.drawables = drawables;
    }

    @Override
    public void run() {
        activity.circleMenu.setDrawables(drawables);
        // The 400 ms delay gives the icons time to show before the menu call.
        activity.handler.postDelayed(new BoostMenuOpenTask(this), 400);
    }
}
