/*
 * Each frame's animated value becomes the view's rotationProgress, followed by invalidate so the
 * next draw uses the new rotation.
 */
package com.caltevo;

import android.animation.ValueAnimator;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final ProgressView view;

  RotationUpdateListener(ProgressView view) {
    this.view = view;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    // Requires a Float-valued animator such as one made with ofFloat.
    view.rotationProgress = (Float) animation.getAnimatedValue();
    view.invalidate();
  }
}
