package com.zendalor.di;

import android.content.Context;

import com.zendalor.persistence.VirusDao;

/**
 * Provider that asks the module for the DAO, using the Context from the context provider.
 */
public final class DaoFactory implements c.a.b_2<VirusDao> {
  @Override
  public VirusDao get() {
    return proxyProvideDao(instance, context.get());
  }

  private final DatabaseModule instance;

  private final e.a.a_2<Context> context;

  public DaoFactory(DatabaseModule instance, e.a.a_2<Context> context) {
    this.instance = instance;
    this.context = context;
  }

  public static VirusDao proxyProvideDao(DatabaseModule instance, Context context) {
    // Throws with this message if the module returns null.
    return c.a.c_2.a(instance.provideDao(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
