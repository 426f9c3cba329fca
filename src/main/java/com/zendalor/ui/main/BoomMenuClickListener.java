/*
 * Handles taps on the boom menu's tool buttons by recording the tapped button on MainActivity and
 * passing the index to the presenter, which calls back onToolSelected.
 */
package com.zendalor.ui.main;

import android.os.Build;

import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.zendalor.antivirus.mobile.R;

class BoomMenuClickListener implements OnBMClickListener {

    final MainActivity activity;

    BoomMenuClickListener(final MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onBoomButtonClick(int buttonIndex) {

        // The stored button serves later as the shared element for the boost and cleaner launch
        // transitions.
        activity.selectedButton = activity.boomMenuButton.getBoomButton(buttonIndex);

        // Transition names exist only from API 21, so older devices skip this.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.selectedButton.setTransitionName(activity.getString(R.string.simple_activity_transition));
        }

        activity.getPresenter().onToolClicked(buttonIndex);
    }
}
