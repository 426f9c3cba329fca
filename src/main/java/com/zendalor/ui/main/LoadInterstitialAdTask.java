/*
 * Prepares the shared AdMob interstitial and starts loading one ad, asking for non-personalized
 * ads when the user's stored choice says so. MainActivity posts it to the UI thread, and
 * MainActivity.interstitialAd is shared between this task and later activity instances.
 */
package com.zendalor.ui.main;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.model.AdPersonalization;

class LoadInterstitialAdTask implements Runnable {

    final MainActivity activity;
    final AdPersonalization status;

    LoadInterstitialAdTask(final MainActivity activity, final AdPersonalization status) {

        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {

        // AdMob setup and the ad unit id are set only once, while the static field is still unset.
        // The static ad holds the application context, so it keeps no screen alive.
        if (MainActivity.interstitialAd == null) {

            MobileAds.initialize(activity, activity.getResources().getString(R.string.admob_app_id));

            MainActivity.interstitialAd = new InterstitialAd(activity.getApplicationContext());
            MainActivity.interstitialAd.setAdUnitId(activity.getResources()
                    .getString(R.string.admob_interstitial_unit_id));
        }

        AdRequest adRequest;

        // In AdMob, an "npa" extra of "1" sent through AdMobAdapter marks the request as
        // non-personalized.
        if (status == AdPersonalization.NON_PERSONALIZED) {

            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            AdRequest.Builder adBuilder = new AdRequest.Builder();
            adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

            adRequest = adBuilder.build();

        } else {
            // Every status other than NON_PERSONALIZED, null included, gets a plain request.
            adRequest = new AdRequest.Builder().build();
        }

        // Each run starts a new load on the same static ad, whether or not it was just created.
        MainActivity.interstitialAd.loadAd(adRequest);
    }
}
