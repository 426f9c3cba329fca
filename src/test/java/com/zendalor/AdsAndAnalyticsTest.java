package com.zendalor;

import static com.zendalor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendalor.model.AdPersonalization;
import com.zendalor.prefs.SettingsPreferences;
import com.zendalor.ui.main.MainActivity;
import com.zendalor.ui.result.ResultActivity;
import com.zendalor.utils.VendorConsentTask;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Ads and analytics through their stand-ins: the interstitial the main screen sets up, when the
 * result screen shows it, the ad consent check App starts, and the logged events.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAndAnalyticsTest {

    SettingsPreferences settings;

    /** An interstitial that counts show() calls; loaded as told. */
    static class CountingAd extends InterstitialAd {
        /**
         * When true, the ad reports loaded whatever the real ad says.
         */
        final boolean loaded;
        int shown;

        CountingAd(Context context, boolean loaded) {
            super(context);
            this.loaded = loaded;
        }

        @Override
        public boolean isLoaded() {
            return loaded || super.isLoaded();
        }

        @Override
        public void show() {
            // super is not called, so nothing is displayed and each call is only counted.
            shown++;
        }
    }

    @Before
    public void setUp() {
        settings = App.getComponent().getSettings();
        MainActivity.interstitialAd = null;
    }

    @After
    public void tearDown() {
        MainActivity.interstitialAd = null;
    }

    @Test
    public void mainScreenSetsUpTheInterstitialAndLogsItsEvent() {
        // With the terms accepted, the main screen is set up as for a returning user, not one sent
        // on to the terms screen.
        settings.acceptTerms();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("interstitial set up", () -> MainActivity.interstitialAd != null);
        // TestApp clears EVENTS when the app is created, so this event comes from this run.
        assertTrue(FirebaseAnalytics.EVENTS.contains("main_activity"));
    }

    @Test
    public void resultScreenShowsTheInterstitialOnlyWhenLoaded() {
        // Each call opens the result screen with the given action. Only the clean result with a
        // loaded ad shows it, once.
        assertEquals(0, shownAfter("action_form_scan_result", false));
        assertEquals(1, shownAfter("action_form_clean_result", true));
        assertEquals(0, shownAfter("no_internet_connection", true));
    }

    int shownAfter(String action, boolean loaded) {
        CountingAd ad = new CountingAd(TestSupport.context(), loaded);
        MainActivity.interstitialAd = ad;
        Robolectric.buildActivity(ResultActivity.class, new Intent(TestSupport.context(), ResultActivity.class).setAction(action)).setup();
        return ad.shown;
    }

    @Test
    public void consentCheckOutsideTheEeaPersonalizesAds() {
        // App started the check against the stand-in's consent address.
        waitFor("ad personalisation", () -> settings.getUserStatus() == AdPersonalization.PERSONALIZED);
    }

    @Test
    public void consentCheckInTheEeaOrFailingLeavesTheStatusUnknown() throws Exception {
        // The start-up check finishes first, so it cannot overwrite the UNKNOWN set next.
        waitFor("start-up check", () -> settings.getUserStatus() == AdPersonalization.PERSONALIZED);
        settings.setUserStatus(AdPersonalization.UNKNOWN);
        MockWebServer server = new MockWebServer();
        // The first run gets the EEA answer and the second gets a server error, in queue order.
        server.enqueue(new MockResponse().setBody("{\"is_request_in_eea_or_unknown\":true}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        try {
            // This overrides the consent address TestApp set, for tasks made from here on.
            shadowOf(TestSupport.context().getPackageManager()).getInternalMutablePackageInfo(TestSupport.context().getPackageName())
                    .applicationInfo.metaData.putString("com.zendalor.AdConsentUrl", server.url("/getconfig/pubvendors").toString());
            // get() blocks until the task is done, and the EEA answer gives true after one
            // request.
            assertTrue(new VendorConsentTask().execute().get());
            assertEquals(1, server.getRequestCount());
            assertEquals(AdPersonalization.UNKNOWN, settings.getUserStatus());
            // A failed check asks again at the next start.
            new VendorConsentTask().execute().get();
            assertEquals(2, server.getRequestCount());
            // A server error also leaves the status UNKNOWN.
            assertEquals(AdPersonalization.UNKNOWN, settings.getUserStatus());
        } finally {
            // The server is shut down in finally, so a failed assertion does not leave its port
            // open.
            server.shutdown();
        }
    }
}
