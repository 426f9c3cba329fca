/*
 * Final step of file deletion: once the slide-out ends, the card view is detached from the results
 * container, with no status refresh afterwards.
 */
package com.zendalor.ui.result;

import android.view.animation.Animation;

import com.zendalor.utils.ViewAnimations;

class RemoveViewAnimListener implements ViewAnimations.AnimationEndListener {
    final RemoveViewRunnable outer;

    RemoveViewAnimListener(RemoveViewRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        outer.outer.outer.outer.activity.resultsContainer.removeView(outer.outer.view);
    }
}
