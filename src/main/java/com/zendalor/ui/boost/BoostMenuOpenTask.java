/*
 * Opens the activity's circle menu; ShowIconsTask posts it 400 ms after setting the icons.
 */
package com.zendalor.ui.boost;

class BoostMenuOpenTask implements Runnable {
    final ShowIconsTask owner;

    BoostMenuOpenTask(ShowIconsTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.circleMenu.open();
    }
}
