/*
 * Keeps the view's cycleRunning flag in step with an animator and tells the view when the cycle
 * finishes.
 */
package com.caltevo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CycleEndListener extends AnimatorListenerAdapter {
  final ProgressView view;

  CycleEndListener(ProgressView view) {
    this.view = view;
  }

  @Override public void onAnimationStart(Animator animation) {
    view.cycleRunning = true;
  }

  @Override public void onAnimationEnd(Animator animation) {
    // Clearing first means onCycleEnd already sees the cycle as stopped, e.g. if it starts the
    // next one.
    view.cycleRunning = false;
    view.onCycleEnd();
  }

  /**
   * Only clears the flag; the end callback that follows a cancel still calls onCycleEnd.
   */
  @Override public void onAnimationCancel(Animator animation) {
    view.cycleRunning = false;
  }
}
