// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd (play-services-ads
// is not on Maven Central): an interstitial that never loads.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Full-screen ad. Here no ad ever loads: loadAd keeps the request, isLoaded() stays false and
 * show() does nothing.
 */
public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdRequest request;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
