/*
 * Queue entry carrying an Android Intent, stamped by DelayedDispatcher.nextDueTime so it becomes
 * due about one second after construction.
 */
package com.zendalor.queue;

import android.content.Intent;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class DelayedIntent implements Delayed
{
    public long time;

    private Intent intent;

    public DelayedIntent(Intent intent)
    {
        this.intent = intent;
        this.time = DelayedDispatcher.nextDueTime();
    }

    @Override
    public int compareTo(Delayed o)
    {
        // Compares by due time with intents and with markers, so the two kinds interleave in
        // creation order; an intent stamped 6000 sorts before a marker stamped 6001.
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

    public Intent getIntent()
    {
        return intent;
    }

    @Override
    public long getDelay(TimeUnit unit)
    {

        // For example, at clock 5500 with time 6000 this gives 500 in milliseconds but 0 in
        // seconds, since conversion truncates.
        return unit.convert(time - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }
}
