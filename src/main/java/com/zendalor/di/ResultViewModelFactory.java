package com.zendalor.di;

import com.zendalor.prefs.SettingsPreferences;
import com.zendalor.persistence.VirusDao;
import com.zendalor.ui.result.ResultPresenter;

/**
 * Provider for ResultPresenter that fetches the DAO and settings from their providers on each
 * get().
 */
public final class ResultViewModelFactory implements c.a.b_2<ResultPresenter> {
  @Override
  public ResultPresenter get() {
    return proxyProvideResultViewModel(instance, dao.get(), settings.get());
  }

  private final ViewModelModule instance;

  private final e.a.a_2<VirusDao> dao;

  private final e.a.a_2<SettingsPreferences> settings;

  public ResultViewModelFactory(
      ViewModelModule instance, e.a.a_2<VirusDao> dao, e.a.a_2<SettingsPreferences> settings) {
    this.instance = instance;
    this.dao = dao;
    this.settings = settings;
  }

  public static ResultPresenter proxyProvideResultViewModel(
      ViewModelModule instance, VirusDao dao, SettingsPreferences settings) {
    // Throws with this message if the module returns null.
    return c.a.c_2.a(instance.provideResultViewModel(dao, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
