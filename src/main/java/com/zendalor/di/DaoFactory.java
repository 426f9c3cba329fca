/*
 * Provider of the VirusDao from a DatabaseModule, drawing a Context from the given provider on
 * every get call.
 */
package com.zendalor.di;

import android.content.Context;

import com.zendalor.persistence.VirusDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaoFactory implements Factory<VirusDao> {
  @Override
  public VirusDao get() {
    return proxyProvideDao(instance, context.get());
  }

  private final DatabaseModule instance;

  private final Provider<Context> context;

  public DaoFactory(DatabaseModule instance, Provider<Context> context) {
    this.instance = instance;
    this.context = context;
  }

  public static VirusDao proxyProvideDao(DatabaseModule instance, Context context) {
    // A null DAO from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDao(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
