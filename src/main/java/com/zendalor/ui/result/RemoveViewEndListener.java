/*
 * Final step of hiding a package card. After the slide-out ends, it removes the card from the
 * results container, then tells the activity to show the in-danger status again.
 */
package com.zendalor.ui.result;

import android.view.animation.Animation;

import com.zendalor.utils.ProtectionStatus;
import com.zendalor.utils.ViewAnimations;

class RemoveViewEndListener implements ViewAnimations.AnimationEndListener {
    final AnimateRemoveRunnable outer;

    RemoveViewEndListener(AnimateRemoveRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        outer.outer.outer.outer.activity.resultsContainer.removeView(outer.outer.view);
        outer.outer.outer.outer.activity.showStatus(ProtectionStatus.ThreatLevel.IN_DANGER);
    }
}
