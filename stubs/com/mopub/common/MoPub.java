// Stand-in for MoPub's com.mopub.common.MoPub (mopub-sdk is not on Maven Central): initialising
// does nothing.
package com.mopub.common;

import android.content.Context;

/**
 * Entry point of the MoPub SDK.
 */
public class MoPub {

    private MoPub() {
    }

    /**
     * Does nothing here: there is no ad SDK behind this stand-in. The listener may be null.
     */
    public static void initializeSdk(Context context, SdkConfiguration configuration, Object listener) {
    }
}
