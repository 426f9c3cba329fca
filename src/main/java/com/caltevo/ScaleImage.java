package com.caltevo;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image that pulses (scales up and back) from the moment it is attached, until
 * {@link #stopScaling()}; RepeatingScaleListener restarts each beat while repeating is set.
 */
public class ScaleImage extends ImageView {
  /**
   * Cleared by stopScaling() and never set again, so a stopped image stays still after reattach.
   */
  boolean repeating = true;
  Animator scaleAnimator;

  public ScaleImage(Context context) {
    this(context, null);
  }

  public ScaleImage(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Each beat goes 1, then 1.15, then back to 1 over 1200 ms, so a finished beat ends at normal
    // size.
    scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
        PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.15f, 1f),
        PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.15f, 1f));
    scaleAnimator.setDuration(1200);
    scaleAnimator.addListener(new RepeatingScaleListener(this));
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The isStarted check keeps a reattach from restarting a beat midway.
    if (repeating && !scaleAnimator.isStarted()) scaleAnimator.start();
  }

  @Override protected void onDetachedFromWindow() {
    stopScaling();
    super.onDetachedFromWindow();
  }

  /** Stops the pulse; the image settles back to its normal size. */
  public void stopScaling() {
    repeating = false;
    scaleAnimator.cancel();
    // Cancel leaves the scale where the beat stopped, so it is reset by hand.
    setScaleX(1f);
    setScaleY(1f);
  }
}
