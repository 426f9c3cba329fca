/*
 * Supplies the linear gradient for a shadow drawable by scaling stored start and end factors to
 * the drawable's current size.
 */
package com.zendalor.widget;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    final float startXFactor;
    final float startYFactor;
    final float endXFactor;
    final float endYFactor;
    final int[] colors;
    final ShadowView shadowView;

    GradientShaderFactory(ShadowView shadowView, float startXFactor, float startYFactor, float endXFactor, float endYFactor, int[] colors) {
        this.shadowView = shadowView;
        this.startXFactor = startXFactor;
        this.startYFactor = startYFactor;
        this.endXFactor = endXFactor;
        this.endYFactor = endYFactor;
        this.colors = colors;
    }

    /**
     * Called with the new bounds whenever the drawable is resized. For factors (0, 1, 0, 0) and
     * height 200, the gradient runs from y=200 to y=0. No positions are given, so the colors are
     * spaced evenly, and CLAMP holds the end colors beyond those points.
     */
    public Shader resize(int width, int height) {
        return new LinearGradient(this.startXFactor * (float) width,
                this.startYFactor * (float) height, this.endXFactor * (float) width,
                this.endYFactor * (float) height, this.colors, (float[]) null, Shader.TileMode.CLAMP);
    }
}
