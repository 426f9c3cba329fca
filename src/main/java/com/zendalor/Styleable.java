package com.zendalor;

/**
 * Attribute sets read by the app's own views.
 */
public final class Styleable {

    /**
     * widget.ShadowView: index 0 is android:gravity, the edge the shadow fades toward.
     */
    public static final int[] ShadowView = { android.R.attr.gravity };

    /**
     * Holds only static attribute arrays and is never instantiated.
     */
    private Styleable() {
    }
}
