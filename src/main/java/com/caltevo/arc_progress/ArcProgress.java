/*
 * setMax and setProgress only store their value and invalidate. Each onDraw then derives the
 * filled fraction from those values and draws three things: the full grey track, the filled part
 * over it from the same start angle, and the rounded percent. Everything is laid out in the
 * largest square centred in the view.
 */
package com.caltevo.arc_progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zendalor.antivirus.mobile.R;

/**
 * Open arc (270 degrees, gap at the bottom) filled in proportion to progress / max, with the
 * percent written in the middle.
 */
public class ArcProgress extends View {
  static final float ARC_ANGLE = 270f;

  final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  final RectF bounds = new RectF();
  final int finishedColor;
  final int unfinishedColor;
  /**
   * Default 100; a max of zero or below makes onDraw treat the fill as 0.
   */
  float max = 100f;
  float progress;

  public ArcProgress(Context context) {
    this(context, null);
  }

  public ArcProgress(Context context, AttributeSet attrs) {
    super(context, attrs);
    finishedColor = getResources().getColor(R.color.arc_progress_finished);
    unfinishedColor = getResources().getColor(R.color.arc_progress_unfinished);
    arcPaint.setStyle(Paint.Style.STROKE);
    arcPaint.setStrokeCap(Paint.Cap.ROUND);
    arcPaint.setStrokeWidth(getResources().getDimension(R.dimen.arc_progress_stroke));
    textPaint.setColor(finishedColor);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(getResources().getDimension(R.dimen.arc_progress_text_size));
  }

  public void setMax(float max) {
    this.max = max;
    invalidate();
  }

  public void setProgress(float progress) {
    this.progress = progress;
    invalidate();
  }

  public float getProgress() {
    return progress;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float inset = arcPaint.getStrokeWidth() / 2f;
    float size = Math.min(getWidth(), getHeight());
    float left = (getWidth() - size) / 2f;
    float top = (getHeight() - size) / 2f;
    bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);

    // Progress above max is clamped, so 150 of 100 draws the full arc and 100%.
    float fraction = max > 0 ? Math.min(progress / max, 1f) : 0f;
    // Here start is 90 + 45 = 135 degrees, clockwise from 3 o'clock. The arc ends at 135 + 270 =
    // 405, which is 45 degrees, leaving the 90-degree gap centred at the bottom.
    float start = 90f + (360f - ARC_ANGLE) / 2f;
    // The one paint is recoloured on every draw. The track goes first so the finished arc covers
    // it.
    arcPaint.setColor(unfinishedColor);
    canvas.drawArc(bounds, start, ARC_ANGLE, false, arcPaint);
    if (fraction > 0) {
      arcPaint.setColor(finishedColor);
      canvas.drawArc(bounds, start, ARC_ANGLE * fraction, false, arcPaint);
    }

    // A fraction of 0.456 rounds to 46, shown as "46%".
    String text = Math.round(fraction * 100) + "%";
    // Ascent is negative and descent positive, so subtracting their half-sum centres the glyphs
    // vertically on the arc's centre.
    float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
    canvas.drawText(text, bounds.centerX(), baseline, textPaint);
  }
}
