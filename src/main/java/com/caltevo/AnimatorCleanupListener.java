/*
 * Attached to an animator, it drops the view's first, second and third animator references when
 * that animator finishes; start is deliberately a no-op.
 */
package com.caltevo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// Releases the view's animators once the animation ends
class AnimatorCleanupListener extends AnimatorListenerAdapter {
  final ProgressView view;

  AnimatorCleanupListener(ProgressView view) {
    this.view = view;
  }

  @Override public void onAnimationStart(Animator animation) {
  }

  /**
   * Cancelling also leads into this end callback, so the references are cleared after a cancel
   * too.
   */
  @Override public void onAnimationEnd(Animator animation) {
    view.firstAnimator = null;
    view.thirdAnimator = null;
    view.secondAnimator = null;
  }
}
