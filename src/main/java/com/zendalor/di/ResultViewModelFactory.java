/*
 * Provider of ResultPresenter that resolves the DAO and settings from their providers on each get
 * and passes them to ViewModelModule, which builds a new presenter per call.
 */
package com.zendalor.di;

import com.zendalor.prefs.SettingsPreferences;
import com.zendalor.persistence.VirusDao;
import com.zendalor.ui.result.ResultPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResultViewModelFactory implements Factory<ResultPresenter> {
  @Override
  public ResultPresenter get() {
    return proxyProvideResultViewModel(instance, dao.get(), settings.get());
  }

  private final ViewModelModule instance;

  private final Provider<VirusDao> dao;

  private final Provider<SettingsPreferences> settings;

  public ResultViewModelFactory(
      ViewModelModule instance, Provider<VirusDao> dao, Provider<SettingsPreferences> settings) {
    this.instance = instance;
    this.dao = dao;
    this.settings = settings;
  }

  public static ResultPresenter proxyProvideResultViewModel(
      ViewModelModule instance, VirusDao dao, SettingsPreferences settings) {
    // DaggerAppComponent calls this static method directly with values it has already resolved; a
    // null presenter from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideResultViewModel(dao, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
