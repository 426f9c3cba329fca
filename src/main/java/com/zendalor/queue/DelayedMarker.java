/*
 * Entry with no payload stamped by DelayedDispatcher.nextDueTime; it orders by due time against
 * intents and markers, removeMarkers can strip it, and ConsumerThread pauses longer after one.
 */
package com.zendalor.queue;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class DelayedMarker implements Delayed
{
    public long time;

    public DelayedMarker()
    {
        this.time = DelayedDispatcher.nextDueTime();
    }

    @Override
    public int compareTo(Delayed o)
    {
        // Mirrors DelayedIntent's comparison, so either side of a marker-intent pair returns the
        // matching sign.
        if (o instanceof DelayedIntent)
        {
            if (time < ((DelayedIntent) o).time)
            {
                return -1;
            }
            if (time > ((DelayedIntent) o).time)
            {
                return 1;
            }
            return 0;
        } else if (o instanceof DelayedMarker)
        {
            if (time < ((DelayedMarker) o).time)
            {
                return -1;
            }
            if (time > ((DelayedMarker) o).time)
            {
                return 1;
            }
            return 0;
        }

        return 0;
    }

    @Override
    public long getDelay(TimeUnit unit)
    {

        // Turns negative once the due time passes; DelayQueue treats zero or less as ready.
        return unit.convert(time - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }
}
