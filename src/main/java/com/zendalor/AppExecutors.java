package com.zendalor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's two executors: one thread for database, preferences and disk work, and a small pool
 * for scans and other long tasks.
 */
public class AppExecutors {

    /**
     * One thread runs tasks one at a time in the order given, so tasks on it never overlap.
     */
    private final Executor background = Executors.newSingleThreadExecutor();

    /**
     * At most three tasks run at once; the rest wait in the queue.
     */
    private final Executor workerExecutor = Executors.newFixedThreadPool(3);

    public Executor background() {
        return background;
    }

    public Executor getWorkerExecutor() {
        return workerExecutor;
    }
}
