// Stand-in for BoomMenu's com.nightonke.boommenu.ButtonEnum (library not on Maven Central);
// only the constant the app uses.
package com.nightonke.boommenu;

/**
 * Kind of boom buttons a BoomMenuButton shows.
 */
public enum ButtonEnum {
    SimpleCircle
}
