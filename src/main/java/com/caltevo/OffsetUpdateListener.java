/*
 * Feeds every animation frame's value into the view's offsetProgress and invalidates the view so
 * it redraws at that offset.
 */
package com.caltevo;

import android.animation.ValueAnimator;

class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final ProgressView view;

  OffsetUpdateListener(ProgressView view) {
    this.view = view;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    // The cast needs the animator to produce Float values, as ofFloat does.
    view.offsetProgress = (Float) animation.getAnimatedValue();
    view.invalidate();
  }
}
