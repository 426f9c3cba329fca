// Stand-in for Google Mobile Ads' com.google.ads.mediation.admob.AdMobAdapter (play-services-ads
// is not on Maven Central): only its class is used, as the key of network extras.
package com.google.ads.mediation.admob;

/**
 * The AdMob mediation adapter; AdRequest extras are keyed by this class.
 */
public class AdMobAdapter {
}
