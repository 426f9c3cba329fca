/*
 * Provider of FirebaseAnalytics. get passes the context provider to provideFirebaseAnalytics,
 * which resolves a Context and hands it to proxyProvideFirebaseAnalytics and then AnalyticsModule.
 * DaggerAppComponent wraps this factory in DoubleCheck, so in that graph the lookup runs once.
 */
package com.zendalor.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AnalyticsModule analyticsModule;

  private final Provider<Context> contextProvider;

  public FirebaseAnalyticsFactory(
      AnalyticsModule analyticsModule, Provider<Context> contextProvider) {
    this.analyticsModule = analyticsModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(analyticsModule, contextProvider);
  }

  public static FirebaseAnalyticsFactory create(
      AnalyticsModule analyticsModule, Provider<Context> contextProvider) {
    return new FirebaseAnalyticsFactory(analyticsModule, contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(
      AnalyticsModule instance, Provider<Context> contextProvider) {
    // The Context is resolved only when an instance is requested, not when the factory is created.
    return proxyProvideFirebaseAnalytics(instance, contextProvider.get());
  }

  public static FirebaseAnalytics proxyProvideFirebaseAnalytics(
      AnalyticsModule instance, Context context) {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
