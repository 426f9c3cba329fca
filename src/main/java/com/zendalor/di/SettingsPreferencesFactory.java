/*
 * Provider of SettingsPreferences: get takes a Context from the provider and asks
 * AppModule.provideSettings to wrap it. DaggerAppComponent wraps this factory in DoubleCheck, so
 * every consumer in that graph shares one settings object.
 */
package com.zendalor.di;

import android.content.Context;

import com.zendalor.prefs.SettingsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsPreferencesFactory implements Factory<SettingsPreferences> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public SettingsPreferencesFactory(AppModule appModule, Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsPreferences get() {
    return provideSettings(appModule, contextProvider);
  }

  public static SettingsPreferencesFactory create(
      AppModule appModule, Provider<Context> contextProvider) {
    return new SettingsPreferencesFactory(appModule, contextProvider);
  }

  public static SettingsPreferences provideSettings(
      AppModule instance, Provider<Context> contextProvider) {
    // The Context is resolved only when settings are requested, not when the factory is made.
    return proxyProvideSettings(instance, contextProvider.get());
  }

  public static SettingsPreferences proxyProvideSettings(
      AppModule instance, Context context) {
    // A null settings object from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSettings(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
