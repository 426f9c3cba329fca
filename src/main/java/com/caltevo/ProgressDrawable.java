/*
 * Runs one infinite linear animator from 0 to 360 over one second. Each update stores the value in
 * angle and calls invalidateSelf, and draw paints a 90-degree arc starting at that angle, so the
 * arc turns once per second. The Animatable methods only start, cancel or query that animator.
 * Alpha and the colour filter both go onto the single paint.
 */
package com.caltevo;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Indeterminate drawable for a ProgressBar: a quarter arc spinning around the centre. The
 * ProgressBar starts and stops it through {@link Animatable}.
 */
public class ProgressDrawable extends Drawable implements Animatable {
  final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  final RectF arcBounds = new RectF();
  final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
  /**
   * Current turn in degrees, 0 to 360, written only by the animator's update listener.
   */
  float angle;

  public ProgressDrawable() {
    float density = Resources.getSystem().getDisplayMetrics().density;
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    // Three density-independent pixels; on a density-2 screen the stroke is 6 px wide.
    paint.setStrokeWidth(3 * density);
    paint.setColor(0xFF42A5F5);
    animator.setDuration(1000);
    animator.setInterpolator(new LinearInterpolator());
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.addUpdateListener(animation -> {
      angle = (Float) animation.getAnimatedValue();
      invalidateSelf();
    });
  }

  @Override public void start() {
    // Without this guard, a second start call would restart the turn from 0 and the arc would
    // jump.
    if (!animator.isStarted()) animator.start();
  }

  @Override public void stop() {
    animator.cancel();
  }

  @Override public boolean isRunning() {
    return animator.isRunning();
  }

  @Override public void draw(Canvas canvas) {
    // The arc is drawn in the largest square centred in the bounds and pulled in by half the
    // stroke, so the stroke stays inside. For example, 48x32 bounds with a 6 px stroke give a 32
    // px square inset by 3 px on each side.
    float inset = paint.getStrokeWidth() / 2f;
    float size = Math.min(getBounds().width(), getBounds().height());
    float left = getBounds().exactCenterX() - size / 2f;
    float top = getBounds().exactCenterY() - size / 2f;
    arcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
    // Subtracting 90 moves angle 0 from the 3 o'clock zero of drawArc to 12 o'clock.
    canvas.drawArc(arcBounds, angle - 90f, 90f, false, paint);
  }

  @Override public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
    invalidateSelf();
  }

  @Override public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
