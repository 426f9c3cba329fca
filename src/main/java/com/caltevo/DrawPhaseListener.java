package com.caltevo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Sets the view's draw phase from the arc animation's lifecycle.
 */
class DrawPhaseListener extends AnimatorListenerAdapter {
  final ProgressView view;

  DrawPhaseListener(ProgressView view) {
    this.view = view;
  }

  @Override public void onAnimationEnd(Animator animation) {
    // After the arc animation finishes, switch to drawing the mark once completed
    if (view.completed) {
      view.drawPhase = ProgressView.DrawPhase.DRAW_MARK;
    }
  }

  /**
   * Each start resets to DRAW_ARC, even after the mark was showing.
   */
  @Override public void onAnimationStart(Animator animation) {
    view.drawPhase = ProgressView.DrawPhase.DRAW_ARC;
  }
}
