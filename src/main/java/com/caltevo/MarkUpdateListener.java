package com.caltevo;

import android.animation.ValueAnimator;

/**
 * Copies the check mark animator's float value into the view and triggers a redraw.
 */
class MarkUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final ProgressView view;

  MarkUpdateListener(ProgressView view) {
    this.view = view;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    // The animator runs from 0 to 1, so this is the fraction of the check mark that onDraw draws.
    view.markProgress = (Float) animation.getAnimatedValue();
    view.invalidate();
  }
}
