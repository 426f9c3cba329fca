package com.zendalor.di;

import com.zendalor.prefs.SettingsPreferences;
import com.zendalor.persistence.VirusDao;
import com.zendalor.ui.main.MainPresenter;

/**
 * Provider for MainPresenter that fetches the DAO and settings from their providers on each get().
 */
public final class MainViewModelFactory implements c.a.b_2<MainPresenter> {
  @Override
  public MainPresenter get() {
    return proxyProvideMainViewModel(instance, dao.get(), settings.get());
  }

  private final ViewModelModule instance;

  private final e.a.a_2<VirusDao> dao;

  private final e.a.a_2<SettingsPreferences> settings;

  public MainViewModelFactory(
      ViewModelModule instance, e.a.a_2<VirusDao> dao, e.a.a_2<SettingsPreferences> settings) {
    this.instance = instance;
    this.dao = dao;
    this.settings = settings;
  }

  public static MainPresenter proxyProvideMainViewModel(
      ViewModelModule instance, VirusDao dao, SettingsPreferences settings) {
    // Throws with this message if the module returns null.
    return c.a.c_2.a(instance.provideMainViewModel(dao, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
