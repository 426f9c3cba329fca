// Stands in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which is not
// served from Maven Central: it sends nothing and keeps the logged event names in EVENTS.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records each logged event name, in order, where a test can read it.
 */
public final class FirebaseAnalytics {

    /** Names of the events logged so far. */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Params are ignored; Firebase would log them too.
        EVENTS.add(name);
    }
}
