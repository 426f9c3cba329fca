/*
 * Mirrors the lifecycle of the animator it is attached to into the view's active flag: true from
 * start until the animation ends or is cancelled.
 */
package com.caltevo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ActiveFlagListener extends AnimatorListenerAdapter {
  final ProgressView view;

  ActiveFlagListener(ProgressView view) {
    this.view = view;
  }

  @Override public void onAnimationStart(Animator animation) {
    view.active = true;
  }

  @Override public void onAnimationEnd(Animator animation) {
    view.active = false;
  }

  /**
   * A cancelled animator still reports end afterwards, so clearing here just makes the flag false
   * sooner.
   */
  @Override public void onAnimationCancel(Animator animation) {
    view.active = false;
  }
}
