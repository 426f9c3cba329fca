package com.caltevo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.zendalor.antivirus.mobile.R;

/**
 * Spinning arc; {@link #complete()} closes the arc into a circle and then draws a check mark.
 * The first animator turns the arc, the second lets its length breathe and the third lets it
 * drift; all three repeat until complete() or a detach cancels them.
 */
public class ProgressView extends View {
  /** What onDraw shows: the arc, or the closed circle with the check mark. */
  enum DrawPhase { DRAW_ARC, DRAW_MARK }

  /** IDLE until the arc has appeared, then DOWNLOADING while it spins. */
  enum DownloadState { IDLE, DOWNLOADING }

  static final float MIN_SWEEP = 15f;
  static final float MAX_SWEEP = 270f;

  /** True while the rotation runs. */
  boolean active;
  /** True while the arc length animates. */
  boolean running;
  boolean cycleRunning;
  /**
   * Set once by complete() and never cleared, so a finished view does not spin again after
   * reattach.
   */
  boolean completed;
  Animator firstAnimator;
  Animator secondAnimator;
  Animator thirdAnimator;
  DownloadState downloadState = DownloadState.IDLE;
  DrawPhase drawPhase = DrawPhase.DRAW_ARC;
  /**
   * Offset and rotation are degrees and add up to the arc's start angle; sweep is the arc length
   * in degrees; markProgress runs from 0 to 1.
   */
  float offsetProgress;
  float rotationProgress;
  float sweepProgress;
  float markProgress;

  final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  final RectF bounds = new RectF();
  final Path markPath = new Path();
  final Path markSegment = new Path();

  public ProgressView(Context context) {
    this(context, null);
  }

  public ProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeWidth(getResources().getDimension(R.dimen.progress_view_stroke));
    paint.setColor(getResources().getColor(R.color.progress_view_color));
  }

  /**
   * Stops the spin, closes the arc and draws the check mark.
   */
  public void complete() {
    // complete() acts once; a second call would start a second closing animation.
    if (completed) return;
    completed = true;
    // Cancelling the arc length animation ends its cycle; onCycleEnd then finishes.
    if (secondAnimator != null && secondAnimator.isStarted()) {
      secondAnimator.cancel();
    } else {
      // With no running length animation (never started, or cancelled by a detach) the arc closes
      // right away.
      finish();
    }
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!completed && !active) start();
  }

  @Override protected void onDetachedFromWindow() {
    // Once completed nothing is cancelled here, so the closing animation and check mark can run to
    // their end.
    if (!completed) cancelSpin();
    super.onDetachedFromWindow();
  }

  void start() {
    // One full turn every 2 seconds, repeated until cancelled.
    ValueAnimator rotation = ValueAnimator.ofFloat(0f, 360f);
    rotation.setDuration(2000);
    rotation.setInterpolator(new LinearInterpolator());
    rotation.setRepeatCount(ValueAnimator.INFINITE);
    rotation.addUpdateListener(new RotationUpdateListener(this));
    rotation.addListener(new ActiveFlagListener(this));

    // The arc appears first, then breathes between its shortest and longest length.
    ValueAnimator appear = ValueAnimator.ofFloat(0f, MIN_SWEEP);
    appear.setDuration(200);
    appear.addUpdateListener(new SweepUpdateListener(this));
    appear.addListener(new DownloadingStateListener(this));
    // Starts after appear's 200 ms at MIN_SWEEP; REVERSE grows it from 15 to 270 degrees in 700
    // ms, then shrinks it back.
    ValueAnimator sweep = ValueAnimator.ofFloat(MIN_SWEEP, MAX_SWEEP);
    sweep.setStartDelay(200);
    sweep.setDuration(700);
    sweep.setInterpolator(new AccelerateDecelerateInterpolator());
    sweep.setRepeatCount(ValueAnimator.INFINITE);
    sweep.setRepeatMode(ValueAnimator.REVERSE);
    sweep.addUpdateListener(new SweepUpdateListener(this));
    sweep.addListener(new RunningFlagListener(this));
    sweep.addListener(new CycleEndListener(this));

    ValueAnimator offset = ValueAnimator.ofFloat(0f, 360f);
    offset.setDuration(3000);
    offset.setInterpolator(new LinearInterpolator());
    offset.setRepeatCount(ValueAnimator.INFINITE);
    offset.addUpdateListener(new OffsetUpdateListener(this));

    // Only these three are kept for cancelling; appear ends on its own after 200 ms.
    firstAnimator = rotation;
    secondAnimator = sweep;
    thirdAnimator = offset;
    rotation.start();
    appear.start();
    sweep.start();
    offset.start();
  }

  void cancelSpin() {
    if (firstAnimator != null) firstAnimator.cancel();
    if (secondAnimator != null) secondAnimator.cancel();
    if (thirdAnimator != null) thirdAnimator.cancel();
  }

  /**
   * Called by CycleEndListener when the arc length animation ends (it repeats until cancelled):
   * once completed, the arc closes.
   */
  void onCycleEnd() {
    if (completed) finish();
  }

  /** Stops the turning, closes the arc into a circle, then draws the mark. */
  void finish() {
    if (firstAnimator != null) firstAnimator.cancel();
    if (thirdAnimator != null) thirdAnimator.cancel();
    // Closes from wherever the arc length stands, for example 120 to 360 degrees over 400 ms.
    ValueAnimator close = ValueAnimator.ofFloat(sweepProgress, 360f);
    close.setDuration(400);
    close.addUpdateListener(new SweepUpdateListener(this));
    close.addListener(new DrawPhaseListener(this));
    ValueAnimator mark = ValueAnimator.ofFloat(0f, 1f);
    mark.setDuration(300);
    mark.addUpdateListener(new MarkUpdateListener(this));

    AnimatorSet done = new AnimatorSet();
    // The check mark is animated only after the circle has closed.
    done.playSequentially(close, mark);
    done.addListener(new AnimatorCleanupListener(this));
    done.start();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float inset = paint.getStrokeWidth() / 2f;
    // Largest square that fits inside the padding, centred in the free space.
    float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
        getHeight() - getPaddingTop() - getPaddingBottom());
    // For example width 200, height 100, padding 10 on every side: size 80, left 10 + (180 - 80) /
    // 2 = 60.
    float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
    float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
    bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);

    // At least 1 degree is drawn, so a dot shows even while sweepProgress is still 0.
    canvas.drawArc(bounds, -90f + rotationProgress + offsetProgress, Math.max(sweepProgress, 1f),
        false, paint);
    if (drawPhase == DrawPhase.DRAW_MARK) {
      markPath.reset();
      // Mark points are fractions of the circle's box, so the tick scales with the view.
      markPath.moveTo(bounds.left + bounds.width() * 0.28f, bounds.top + bounds.height() * 0.52f);
      markPath.lineTo(bounds.left + bounds.width() * 0.44f, bounds.top + bounds.height() * 0.68f);
      markPath.lineTo(bounds.left + bounds.width() * 0.73f, bounds.top + bounds.height() * 0.36f);
      PathMeasure measure = new PathMeasure(markPath, false);
      markSegment.reset();
      // markProgress selects how much of the tick's length is drawn; 0.5 draws the first half.
      measure.getSegment(0f, measure.getLength() * markProgress, markSegment, true);
      canvas.drawPath(markSegment, paint);
    }
  }
}
