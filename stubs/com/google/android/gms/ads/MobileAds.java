// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (play-services-ads is not
// on Maven Central): initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Entry point of the ad SDK.
 */
public class MobileAds {

    private MobileAds() {
    }

    /**
     * Does nothing here: there is no ad SDK behind this stand-in.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
