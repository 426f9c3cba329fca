/*
 * Provider of OkPresenter: each get asks ViewModelModule, which builds a new presenter with no
 * inputs, and a null result raises a NullPointerException.
 */
package com.zendalor.di;

import com.zendalor.ui.ok.OkPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkViewModelFactory implements Factory<OkPresenter> {
  @Override
  public OkPresenter get() {
    return proxyProvideOkViewModel(instance);
  }

  private final ViewModelModule instance;

  public OkViewModelFactory(ViewModelModule instance) {
    this.instance = instance;
  }

  public static OkPresenter proxyProvideOkViewModel(ViewModelModule instance) {
    return Preconditions.checkNotNull(instance.provideOkViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
