/*
 * Gets the FirebaseAnalytics instance for a Context and wraps a given instance in an
 * AnalyticsTracker for the factories in this package.
 */
package com.zendalor.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendalor.utils.AnalyticsTracker;

public class AnalyticsModule {
    public FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    public AnalyticsTracker provideTracker(FirebaseAnalytics analytics) {
        return new AnalyticsTracker(analytics);
    }
}
