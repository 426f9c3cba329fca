/*
 * Provider for the Context held by an AppModule; get, provideContext and proxyProvideContext all
 * end in AppModule.getContext.
 */
package com.zendalor.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule appModule;

  public ContextFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public Context get() {
    return provideContext(appModule);
  }

  public static ContextFactory create(AppModule appModule) {
    return new ContextFactory(appModule);
  }

  public static Context provideContext(AppModule instance) {
    return proxyProvideContext(instance);
  }

  public static Context proxyProvideContext(AppModule instance) {
    // A null Context in the module becomes a NullPointerException with this message instead of
    // being passed on.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
