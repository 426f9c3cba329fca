/*
 * Starts the ripple animation; RippleAnimTask queues it through runOnUiThread.
 */
package com.zendalor.ui.boost;

class RippleStartTask  implements Runnable{
    final RippleAnimTask task;

    RippleStartTask(RippleAnimTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.rippleView.startRippleAnimation();
    }
}
