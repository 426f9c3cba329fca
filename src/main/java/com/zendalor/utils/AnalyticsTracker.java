/*
 * Thin wrapper over Firebase Analytics that logs named events without parameters and skips logging
 * when built with a null instance.
 */
package com.zendalor.utils;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {

    FirebaseAnalytics firebase;

    public  AnalyticsTracker(FirebaseAnalytics firebase)
    {
        this.firebase = firebase;
    }

    public void logEvent(String event)
    {
        if (firebase != null)
        {
            firebase.logEvent(event, null);
        }
    }
}
