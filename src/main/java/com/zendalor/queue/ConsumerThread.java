/*
 * Background loop for a DelayedDispatcher: it blocks until an entry is due, passes it to an
 * enabled listener, then pauses before the next take.
 */
package com.zendalor.queue;

import java.util.concurrent.Delayed;

class ConsumerThread extends Thread
{
    final DelayedDispatcher owner;

    ConsumerThread(DelayedDispatcher owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {

        while (!Thread.currentThread().isInterrupted())
        {
            try
            {
                // take blocks until the earliest entry's delay runs out; an entry taken while no
                // listener is enabled is dropped, not requeued.
                Delayed event = (Delayed) owner.queue.take();
                if (owner.listener != null && owner.listener.enabled)
                {
                    owner.listener.onExpired(event);
                }

                // Markers are followed by a 200 ms pause and other entries by 100 ms, spacing out
                // delivery when several are due together.
                if (event instanceof DelayedMarker)
                {
                    Thread.sleep(200);
                }
                else
                {
                    Thread.sleep(100);
                }
            }
            catch (InterruptedException e)
            {
                // keep the interrupt flag so the loop ends
                Thread.currentThread().interrupt();
            }

        }
    }
}
