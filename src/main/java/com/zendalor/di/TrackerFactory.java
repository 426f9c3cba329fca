package com.zendalor.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendalor.utils.AnalyticsTracker;

/**
 * Provider that builds the tracker from the FirebaseAnalytics supplied by its provider.
 */
public final class TrackerFactory implements c.a.b_2<AnalyticsTracker> {
  private final AnalyticsModule analyticsModule;

  private final e.a.a_2<FirebaseAnalytics> firebaseAnalyticsProvider;

  public TrackerFactory(AnalyticsModule analyticsModule,
      e.a.a_2<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.analyticsModule = analyticsModule;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideTracker(analyticsModule, firebaseAnalyticsProvider);
  }

  public static TrackerFactory create(AnalyticsModule analyticsModule,
      e.a.a_2<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new TrackerFactory(analyticsModule, firebaseAnalyticsProvider);
  }

  public static AnalyticsTracker provideTracker(
      AnalyticsModule instance, e.a.a_2<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // The analytics instance is fetched from the provider on each call.
    return proxyProvideTracker(instance, firebaseAnalyticsProvider.get());
  }

  public static AnalyticsTracker proxyProvideTracker(
      AnalyticsModule instance, FirebaseAnalytics firebaseAnalytics) {
    // Throws with this message if the module returns null.
    return c.a.c_2.a(instance.provideTracker(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
