package com.zendalor.utils;

import android.view.View;
import android.view.animation.Animation;

/**
 * Passes the end of a slide-out animation on to the listener, which removes the view.
 */
class SlideOutAnimationListener implements Animation.AnimationListener
{
    final View view;
    final ViewAnimations.AnimationEndListener listener;

    SlideOutAnimationListener(View view, ViewAnimations.AnimationEndListener listener)
    {
        this.view = view;
        // A null listener would fail only when the animation ends.
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Only the end is forwarded; start and repeat are ignored.
        listener.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
