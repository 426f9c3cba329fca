/*
 * Callback the consumer thread invokes for each due entry, only while enabled is true.
 */
package com.zendalor.queue;

import java.util.concurrent.Delayed;

public abstract class DelayedListener<T extends Delayed>
{
    public boolean enabled;
    public abstract  void onExpired(T obj);
}
