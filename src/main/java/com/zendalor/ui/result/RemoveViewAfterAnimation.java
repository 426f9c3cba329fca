/*
 * End listener passed by finishOrRemoveView. Removal waits until the slide-out ends, so until then
 * the card stays in the container and is still counted by getChildCount.
 */
package com.zendalor.ui.result;

import android.view.View;
import android.view.animation.Animation;

import com.zendalor.utils.ViewAnimations;

class RemoveViewAfterAnimation implements ViewAnimations.AnimationEndListener {
    final ResultActivity activity;
    final View view;

    RemoveViewAfterAnimation(ResultActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.resultsContainer.removeView(view);
    }
}
