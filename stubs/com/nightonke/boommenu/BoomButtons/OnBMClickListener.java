// Stand-in for BoomMenu's com.nightonke.boommenu.BoomButtons.OnBMClickListener (library not on
// Maven Central).
package com.nightonke.boommenu.BoomButtons;

/**
 * Told which boom button was tapped.
 */
public interface OnBMClickListener {

    void onBoomButtonClick(int index);
}
