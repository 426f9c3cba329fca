// Stand-in for BoomMenu's com.nightonke.boommenu.BoomButtons.ButtonPlaceAlignmentEnum (library
// not on Maven Central); only the constant the app uses.
package com.nightonke.boommenu.BoomButtons;

/**
 * Where on the screen the shown boom buttons are aligned.
 */
public enum ButtonPlaceAlignmentEnum {
    Bottom
}
