/*
 * Slides a view left by its own width over 300 ms, keeps it at the end position and attaches a
 * SlideOutAnimationListener built from the view and the caller's listener.
 */
package com.zendalor.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ViewAnimations
{
    public static void slideOutView(final View view, final AnimationEndListener listener)
    {
        // Moves from x offset 0 to minus the width: a 400-pixel-wide view ends at -400, and an
        // unmeasured view of width 0 does not move.
        TranslateAnimation animate = new TranslateAnimation(0, -view.getWidth(), 0, 0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        animate.setAnimationListener(new SlideOutAnimationListener(view, listener));
    }


    public interface AnimationEndListener {
        void onAnimationEnd(Animation animation);
    }

}
