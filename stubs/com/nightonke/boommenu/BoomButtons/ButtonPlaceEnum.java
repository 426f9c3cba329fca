// Stand-in for BoomMenu's com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum (library not on
// Maven Central); only the constant the app uses.
package com.nightonke.boommenu.BoomButtons;

/**
 * How the boom buttons are placed once shown.
 */
public enum ButtonPlaceEnum {
    Horizontal
}
