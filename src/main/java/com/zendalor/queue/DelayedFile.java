/*
 * Queue entry wrapping a File, stamped by DelayedDispatcher.nextDueTime so it becomes due about
 * one second after construction.
 */
package com.zendalor.queue;

import java.io.File;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class DelayedFile implements Delayed {
    public long time;

    private File file;

    public DelayedFile(File file)
    {
        this.file = file;
        this.time = DelayedDispatcher.nextDueTime();
    }

    @Override
    public int compareTo(Delayed o)
    {
        if (o instanceof DelayedFile)
        {
            // Earlier due time sorts first, so files leave the queue in creation order.
            if (time < ((DelayedFile) o).time)
            {
                return -1;
            }
            if (time > ((DelayedFile) o).time)
            {
                return 1;
            }
            return 0;
        }

        return 0;
    }

    public File getFile()
    {
        return file;
    }

    @Override
    public long getDelay(TimeUnit unit)
    {

        // For example, at clock 5500 with time 6000 this is 500 in milliseconds; zero or less
        // means ready for take.
        return unit.convert(time - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }
}
