/*
 * End listener for AnimateRemoveTask's slide-out; it reaches back through the task and receiver
 * chain to remove the uninstalled package's card from the results container.
 */
package com.zendalor.ui.result;

import android.view.animation.Animation;

import com.zendalor.utils.ViewAnimations;

class RemoveViewAnimationListener implements ViewAnimations.AnimationEndListener {
    final AnimateRemoveTask owner;

    RemoveViewAnimationListener(AnimateRemoveTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.owner.parent.activity.resultsContainer.removeView(owner.owner.view);
    }
}
