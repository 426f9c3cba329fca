/*
 * Provider of AnalyticsTracker: get pulls a FirebaseAnalytics instance from its provider and asks
 * AnalyticsModule to wrap it. In DaggerAppComponent both this factory and the Firebase provider
 * are wrapped in DoubleCheck, so one tracker is built around the shared analytics instance.
 */
package com.zendalor.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendalor.utils.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackerFactory implements Factory<AnalyticsTracker> {
  private final AnalyticsModule analyticsModule;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public TrackerFactory(AnalyticsModule analyticsModule,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.analyticsModule = analyticsModule;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideTracker(analyticsModule, firebaseAnalyticsProvider);
  }

  public static TrackerFactory create(AnalyticsModule analyticsModule,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new TrackerFactory(analyticsModule, firebaseAnalyticsProvider);
  }

  public static AnalyticsTracker provideTracker(
      AnalyticsModule instance, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // The FirebaseAnalytics instance is resolved here, so creating the factory does not touch
    // Firebase.
    return proxyProvideTracker(instance, firebaseAnalyticsProvider.get());
  }

  public static AnalyticsTracker proxyProvideTracker(
      AnalyticsModule instance, FirebaseAnalytics firebaseAnalytics) {
    // A null tracker from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTracker(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
