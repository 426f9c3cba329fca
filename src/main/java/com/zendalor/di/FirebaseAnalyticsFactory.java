package com.zendalor.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Provider that asks the module for FirebaseAnalytics, using the Context from the context
 * provider.
 */
public final class FirebaseAnalyticsFactory implements c.a.b_2<FirebaseAnalytics> {
  private final AnalyticsModule analyticsModule;

  private final e.a.a_2<Context> contextProvider;

  public FirebaseAnalyticsFactory(
      AnalyticsModule analyticsModule, e.a.a_2<Context> contextProvider) {
    this.analyticsModule = analyticsModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(analyticsModule, contextProvider);
  }

  public static FirebaseAnalyticsFactory create(
      AnalyticsModule analyticsModule, e.a.a_2<Context> contextProvider) {
    return new FirebaseAnalyticsFactory(analyticsModule, contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(
      AnalyticsModule instance, e.a.a_2<Context> contextProvider) {
    // A Context is fetched from the provider on each call.
    return proxyProvideFirebaseAnalytics(instance, contextProvider.get());
  }

  public static FirebaseAnalytics proxyProvideFirebaseAnalytics(
      AnalyticsModule instance, Context context) {
    // Throws with this message if the module returns null.
    return c.a.c_2.a(instance.provideFirebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
