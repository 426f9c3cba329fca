package com.caltevo.circlemenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zendalor.antivirus.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Round menu: a main button in the middle and up to 7 icon buttons that {@link #open()} spreads
 * on a circle around it. While open, a click on the main button (index 0) or on an icon button
 * (its index) plays a ring animation on it, folds the menu and then tells the listener.
 */
public class CircleMenuView extends FrameLayout {
  /**
   * Drawables past the seventh are ignored.
   */
  static final int MAX_BUTTONS = 7;

  /**
   * Menu callbacks; override the ones needed.
   */
  public static class EventListener {
    /** The open animation has ended and the icon buttons are out. */
    public void onMenuOpenAnimationEnd(CircleMenuView view) {
    }

    /** The click animation of a button has ended; index 0 is also the main button. */
    public void onButtonClickAnimationEnd(CircleMenuView view, int index) {
    }
  }

  final ImageButton menuButton;
  final View ringView;
  final List<ImageButton> buttons = new ArrayList<>();
  final int buttonSize;
  final int distance;
  EventListener listener;
  /**
   * animating blocks clicks and open() while any menu animation runs; opened turns true only when
   * the open animation ends.
   */
  boolean opened;
  boolean animating;

  public CircleMenuView(Context context) {
    this(context, null);
  }

  public CircleMenuView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.circle_menu, this, true);
    ringView = findViewById(R.id.ring_view);
    menuButton = findViewById(R.id.circle_menu_main_button);
    buttonSize = getResources().getDimensionPixelSize(R.dimen.circle_menu_icon_size);
    distance = getResources().getDimensionPixelSize(R.dimen.circle_menu_distance);

    int color = getResources().getColor(R.color.circle_menu_button);
    menuButton.setBackground(oval(color));
    GradientDrawable ring = new GradientDrawable();
    ring.setShape(GradientDrawable.OVAL);
    ring.setStroke(Math.round(3 * getResources().getDisplayMetrics().density), color);
    ringView.setBackground(ring);
    menuButton.setOnClickListener(v -> onMenuButtonClick());

    // Room for the open menu when the layout wraps it.
    setMinimumWidth(2 * distance + buttonSize);
    // For example a 100 px distance and a 48 px button give 248 px each way.
    setMinimumHeight(2 * distance + buttonSize);
  }

  public void setEventListener(EventListener listener) {
    this.listener = listener;
  }

  /** The main button in the middle. */
  public ImageButton getFabButton() {
    return menuButton;
  }

  /**
   * Replaces the icon buttons with one per drawable (at most 7), stacked under the main button
   * until the menu opens.
   */
  public void setDrawables(List<Drawable> drawables) {
    // Only the icon buttons are removed; the main button and ring come from the layout and stay.
    for (ImageButton button : buttons) removeView(button);
    buttons.clear();
    // New buttons start at the centre with no translation, so the menu counts as closed again.
    opened = false;
    menuButton.setImageResource(R.drawable.ic_menu_black_24dp);
    int padding = buttonSize / 6;
    for (int i = 0; i < Math.min(drawables.size(), MAX_BUTTONS); i++) {
      final int index = i;
      ImageButton button = new ImageButton(getContext());
      button.setImageDrawable(drawables.get(i));
      button.setScaleType(ImageView.ScaleType.FIT_CENTER);
      button.setBackground(oval(Color.WHITE));
      button.setPadding(padding, padding, padding, padding);
      button.setOnClickListener(v -> onIconClick(index));
      // Adding at child index 0 puts each button under the ones before it and under the main
      // button and ring.
      addView(button, 0, new LayoutParams(buttonSize, buttonSize, Gravity.CENTER));
      buttons.add(button);
    }
  }

  /**
   * Spreads the icon buttons on a circle; the listener hears onMenuOpenAnimationEnd at the end.
   */
  public void open() {
    if (opened || animating) return;
    animating = true;
    List<Animator> animators = new ArrayList<>();
    for (int i = 0; i < buttons.size(); i++) {
      // Evenly spaced from twelve o'clock; 4 buttons sit at -90, 0, 90 and 180 degrees, that is
      // top, right, bottom, left.
      double angle = Math.toRadians(-90 + 360.0 * i / buttons.size());
      View button = buttons.get(i);
      animators.add(ObjectAnimator.ofFloat(button, TRANSLATION_X, 0f,
          (float) (distance * Math.cos(angle))));
      animators.add(ObjectAnimator.ofFloat(button, TRANSLATION_Y, 0f,
          (float) (distance * Math.sin(angle))));
    }
    animators.add(ObjectAnimator.ofFloat(menuButton, ROTATION, -90f, 0f));
    // The close icon shows from the start of the animation, but opened turns true only at its end.
    menuButton.setImageResource(R.drawable.ic_close_black_24dp);

    AnimatorSet set = new AnimatorSet();
    set.playTogether(animators);
    set.setDuration(500);
    set.setInterpolator(new OvershootInterpolator());
    set.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        animating = false;
        opened = true;
        if (listener != null) listener.onMenuOpenAnimationEnd(CircleMenuView.this);
      }
    });
    set.start();
  }

  void onMenuButtonClick() {
    if (animating) return;
    if (opened) {
      // While open, the main button plays the click animation with index 0 instead of just
      // closing.
      clickAnimation(menuButton, 0);
    } else {
      open();
    }
  }

  void onIconClick(int index) {
    // Icon clicks count only while the menu is fully open and still.
    if (opened && !animating) clickAnimation(buttons.get(index), index);
  }

  /**
   * Grows and fades a ring over the clicked button while the icons fold back, then tells the
   * listener which button it was.
   */
  void clickAnimation(View clicked, final int index) {
    // Set first so further clicks and open() are ignored until the end listener clears it.
    animating = true;
    // The ring sits over the clicked button's current offset; for the main button that is 0, the
    // centre.
    ringView.setTranslationX(clicked.getTranslationX());
    ringView.setTranslationY(clicked.getTranslationY());
    ringView.setVisibility(VISIBLE);
    List<Animator> animators = new ArrayList<>();
    animators.add(ObjectAnimator.ofFloat(ringView, SCALE_X, 1f, 2f));
    animators.add(ObjectAnimator.ofFloat(ringView, SCALE_Y, 1f, 2f));
    animators.add(ObjectAnimator.ofFloat(ringView, ALPHA, 1f, 0f));
    for (View button : buttons) {
      // A single value animates from the current translation back to the centre.
      animators.add(ObjectAnimator.ofFloat(button, TRANSLATION_X, 0f));
      animators.add(ObjectAnimator.ofFloat(button, TRANSLATION_Y, 0f));
    }

    AnimatorSet set = new AnimatorSet();
    set.playTogether(animators);
    set.setDuration(400);
    set.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        // Ring values are reset so the next click starts again from scale 1 and full alpha.
        ringView.setVisibility(INVISIBLE);
        ringView.setScaleX(1f);
        ringView.setScaleY(1f);
        ringView.setAlpha(1f);
        menuButton.setImageResource(R.drawable.ic_menu_black_24dp);
        animating = false;
        opened = false;
        if (listener != null) listener.onButtonClickAnimationEnd(CircleMenuView.this, index);
      }
    });
    set.start();
  }

  static GradientDrawable oval(int color) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.OVAL);
    drawable.setColor(color);
    return drawable;
  }
}
