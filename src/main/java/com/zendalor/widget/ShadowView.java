/*
 * Draws a shadow as its own background: a one-color gradient that runs from transparent to the
 * color's full alpha and faces the side named by a gravity attribute. applyAttributes reads that
 * gravity, defaulting to top, and asks createShadowDrawable for a drawable. That method builds the
 * color stops and direction and hands them to a GradientShaderFactory, which stretches the
 * gradient over the view's bounds.
 */
package com.zendalor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;

import com.zendalor.Styleable;

public class ShadowView extends View {

    /**
     * Keyed by color, size and gravity; each view keeps its own, so no two views share a Drawable
     * and none outlives its view.
     */
    private final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    public ShadowView(Context context) {
        super(context);
        applyAttributes(context, null, 0, 0);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0, 0);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private static float clamp(float min, float max, float value) {
        return Math.max(min, Math.min(max, value));
    }

    private Drawable createShadowDrawable(int color, int size, int gravity) {
        // The size counts color stops, not pixels, since the gradient is stretched over the whole
        // view; a minimum of 2 keeps the divisor below from being zero.
        final int realSize = Math.max(size, 2);

        // The key uses size as given, so sizes 0, 1 and 2 get separate entries that hold the same
        // two-stop gradient.
        int hash = 31 * color;
        hash = hash * 31 + size;
        hash = hash * 31 + gravity;
        Drawable drawable = drawableCache.get(hash);
        if (null != drawable) {
            return drawable;
        }

        final PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());

        final int colors[] = new int[realSize];
        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);
        final int a = Color.alpha(color);

        for (int i = 0; i < realSize; i++) {
            // Cubic easing keeps most stops faint. With 8 stops and alpha 68, stop 4 gets 68 *
            // (4/7)^3 ≈ 12, stop 7 gets 68 and stop 0 gets 0.
            float factor = i * 1f / (float) (realSize - 1);
            factor = (float) Math.pow(factor, 3);
            factor = clamp(0, 1, factor);
            colors[i] = Color.argb((int) (a * factor), r, g, b);
        }

        float startY = 0;
        float endY = 0;
        float startX = 0;
        float endX = 0;

        // Factors are fractions of width and height. Stop 0, the transparent end, sits at the
        // start point, so LEFT puts the opaque end at the left edge and RIGHT puts it at the
        // right.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                startX = 1;
                break;
            case Gravity.RIGHT:
                endX = 1;
                break;
            default:
                startX = 0;
                endX = 0;
        }

        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            // BOTTOM makes the bottom edge opaque and TOP the top edge; if neither matches, both
            // vertical factors stay 0.
            case Gravity.BOTTOM:
                endY = 1;
                break;
            case Gravity.TOP:
                startY = 1;
                break;
            default:
                startY = 0;
                endY = 0;
        }

        // The factory holds this view, as the view's own cache holds the drawable.
        paintDrawable.setShaderFactory(new GradientShaderFactory(this, startX, startY, endX, endY, colors));

        drawableCache.put(hash, paintDrawable);
        return paintDrawable;
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        int gravity = Gravity.TOP;

        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, Styleable.ShadowView, defStyleAttr, defStyleRes);

            if (array != null) {
                // Index 0 of the styleable array holds the gravity; without it the shadow faces
                // the top.
                gravity = array.getInt(0, Gravity.TOP);
            }

        } finally {
            if (array != null) {
                array.recycle();
            }
        }

        // Size and color are fixed: eight stops of black whose alpha reaches 0x44.
        int shadowSize = 8;
        int shadowColor = 0x44000000;

        setBackground(createShadowDrawable(shadowColor, shadowSize, gravity));
    }

}
