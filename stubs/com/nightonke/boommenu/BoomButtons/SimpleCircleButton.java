// Stand-in for BoomMenu's com.nightonke.boommenu.BoomButtons.SimpleCircleButton (library not on
// Maven Central): a round button with an image, built from its Builder.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * Round boom button: an image on a circle of the normal colour, the highlighted drawable while
 * pressed.
 */
public class SimpleCircleButton extends BoomButton {

    SimpleCircleButton(Context context, Builder builder) {
        super(context);
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        normal.setColor(builder.normalColor);
        StateListDrawable background = new StateListDrawable();
        if (builder.highlightedDrawable != null) {
            background.addState(new int[]{android.R.attr.state_pressed}, builder.highlightedDrawable);
        }
        background.addState(new int[]{}, normal);
        setBackground(background);
        // Keeps the pressed drawable round too.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);

        ImageView image = new ImageView(context);
        if (builder.normalImageRes != 0) image.setImageResource(builder.normalImageRes);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Rect padding = builder.imagePadding;
        if (padding != null) image.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Settings of one SimpleCircleButton; BoomMenuButton.addBuilder makes the button.
     */
    public static class Builder {
        OnBMClickListener listener;
        int normalImageRes;
        Rect imagePadding;
        int normalColor = 0xFFFFFFFF;
        Drawable highlightedDrawable;
        int pieceColorRes;

        public Builder listener(OnBMClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public Builder imagePadding(Rect imagePadding) {
            this.imagePadding = imagePadding;
            return this;
        }

        public Builder normalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Builder highlightedDrawable(Drawable highlightedDrawable) {
            this.highlightedDrawable = highlightedDrawable;
            return this;
        }

        /**
         * Colour resource of this button's piece (dot) on the BoomMenuButton.
         */
        public Builder pieceColorRes(int pieceColorRes) {
            this.pieceColorRes = pieceColorRes;
            return this;
        }

        public OnBMClickListener getListener() {
            return listener;
        }

        public int getPieceColorRes() {
            return pieceColorRes;
        }

        public SimpleCircleButton build(Context context) {
            return new SimpleCircleButton(context, this);
        }
    }
}
