/*
 * Holds Delayed entries on a DelayQueue and hands each due one to a single DelayedListener on the
 * ConsumerThread the constructor starts. nextDueTime stamps DelayedFile, DelayedIntent and
 * DelayedMarker entries. stop disables the listener and interrupts the thread, after which the
 * queue is no longer read.
 */
package com.zendalor.queue;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;

public class DelayedDispatcher<T extends Delayed>
{
    DelayedListener listener;

    private Thread worker;

    BlockingQueue<T> queue = new DelayQueue<T>();

    /**
     * Static, so due times increase across every dispatcher and entry type in the process.
     */
    private static long lastDueTime;

    /**
     * One second from now, and later than every due time given before, so entries made in the
     * same millisecond still come out in the order they were made.
     */
    static synchronized long nextDueTime()
    {
        // For example, two calls in the same millisecond at clock 5000 return 6000, then 6001.
        lastDueTime = Math.max(System.currentTimeMillis() + 1000, lastDueTime + 1);
        return lastDueTime;
    }

    public DelayedDispatcher()
    {
        worker = new ConsumerThread(this);
        worker.start();
    }

    public void removeMarkers()
    {
        // The DelayQueue iterator supports remove, so markers are taken out in place while other
        // entries stay queued.
        Iterator<T> iterator = queue.iterator();
        while (iterator.hasNext())
        {

            if (iterator.next() instanceof DelayedMarker)
            {
                iterator.remove();
            }
        }
    }

    public void setListener(DelayedListener listener)
    {
        this.listener = listener;
        // A null listener throws NullPointerException here; setting a listener also re-enables it
        // after stop.
        this.listener.enabled = true;
    }

    public synchronized void enqueue(T delayed)
            throws
            InterruptedException
    {
        queue.put(delayed);
    }

    public void stop()
    {
        if (listener != null)
        {
            listener.enabled = false;
        }
        try
        {
            if (worker != null && !worker.isInterrupted())
            {
                worker.interrupt();
            }
        }
        catch (Exception ignored)
        {
        }
    }
}
