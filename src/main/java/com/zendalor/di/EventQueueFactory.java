/*
 * Provider that asks AppModule for a DelayedDispatcher; nothing is cached, so each get yields
 * whatever the module builds, a new dispatcher every time.
 */
package com.zendalor.di;

import com.zendalor.queue.DelayedDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventQueueFactory implements Factory<DelayedDispatcher> {
  @Override
  public DelayedDispatcher get() {
    return provideEventQueue(instance);
  }

  private final AppModule instance;

  public EventQueueFactory(AppModule instance) {
    this.instance = instance;
  }

  public static DelayedDispatcher provideEventQueue(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideEventQueue(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
