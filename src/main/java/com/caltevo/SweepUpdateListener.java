/*
 * On every frame, stores the animator's current value as the view's sweepProgress and requests a
 * redraw of the view.
 */
package com.caltevo;

import android.animation.ValueAnimator;

class SweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final ProgressView view;

  SweepUpdateListener(ProgressView view) {
    this.view = view;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce Float values for this cast to succeed.
    view.sweepProgress = (Float) animation.getAnimatedValue();
    view.invalidate();
  }
}
