/*
 * Keeps the image's scale animation looping by starting it again each time an animation it listens
 * to ends; the other callbacks do nothing.
 */
package com.caltevo;

import android.animation.Animator;

class RepeatingScaleListener implements Animator.AnimatorListener {
  final ScaleImage image;

  RepeatingScaleListener(ScaleImage image) {
    this.image = image;
  }

  @Override public void onAnimationStart(Animator animation) {
  }

  @Override public void onAnimationEnd(Animator animation) {
    // Restart the scale animation while repeating is enabled
    if (image.repeating) {
      // Clearing repeating ends the loop after the current run, but a cancel alone does not, since
      // end still fires afterwards.
      image.scaleAnimator.start();
    }
  }

  @Override public void onAnimationCancel(Animator animation) {
  }

  @Override public void onAnimationRepeat(Animator animation) {
  }
}
