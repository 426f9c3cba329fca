/*
 * Tracks whether the attached animator is underway in the view's running flag, setting it on start
 * and clearing it on end or cancel.
 */
package com.caltevo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RunningFlagListener extends AnimatorListenerAdapter {
  final ProgressView view;

  RunningFlagListener(ProgressView view) {
    this.view = view;
  }

  @Override public void onAnimationStart(Animator animation) {
    view.running = true;
  }

  @Override public void onAnimationEnd(Animator animation) {
    view.running = false;
  }

  @Override public void onAnimationCancel(Animator animation) {
    // Cancelling is followed by an end callback as well, so this only clears the flag earlier.
    view.running = false;
  }
}
