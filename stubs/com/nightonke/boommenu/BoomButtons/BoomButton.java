// Stand-in for BoomMenu's com.nightonke.boommenu.BoomButtons.BoomButton (library not on Maven
// Central): the base view of the buttons a BoomMenuButton shows.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A button shown by a BoomMenuButton.
 */
public class BoomButton extends FrameLayout {

    public BoomButton(Context context) {
        super(context);
    }
}
