// Stand-in for MoPub's com.mopub.common.SdkConfiguration (mopub-sdk is not on Maven Central):
// holds the ad unit id it is built with.
package com.mopub.common;

/**
 * Configuration for MoPub.initializeSdk, made by its Builder.
 */
public class SdkConfiguration {

    private final String adUnitId;

    private SdkConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Builds a configuration for one ad unit id.
     */
    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId);
        }
    }
}
