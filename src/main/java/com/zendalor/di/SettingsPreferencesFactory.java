package com.zendalor.di;

import android.content.Context;

import com.zendalor.prefs.SettingsPreferences;

/**
 * Provider that builds settings from the module, using the Context from the context provider.
 */
public final class SettingsPreferencesFactory implements c.a.b_2<SettingsPreferences> {
  private final AppModule appModule;

  private final e.a.a_2<Context> contextProvider;

  public SettingsPreferencesFactory(AppModule appModule, e.a.a_2<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsPreferences get() {
    return provideSettings(appModule, contextProvider);
  }

  public static SettingsPreferencesFactory create(
      AppModule appModule, e.a.a_2<Context> contextProvider) {
    return new SettingsPreferencesFactory(appModule, contextProvider);
  }

  public static SettingsPreferences provideSettings(
      AppModule instance, e.a.a_2<Context> contextProvider) {
    // A Context is fetched from the provider on every call.
    return proxyProvideSettings(instance, contextProvider.get());
  }

  public static SettingsPreferences proxyProvideSettings(
      AppModule instance, Context context) {
    // Throws with this message if the module returns null settings.
    return c.a.c_2.a(instance.provideSettings(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
