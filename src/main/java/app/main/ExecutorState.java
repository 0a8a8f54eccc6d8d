/*
 * Groups the executor state: a lock for building the main-thread handler once, the handler itself,
 * and a cached thread pool that starts threads on demand and reuses idle ones.
 */
package app.main;

import android.os.Looper;

import app.ipc.MainHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * State behind AppExecutors: the main-thread handler, built on first use under lock, and the
 * shared executor that DispatchExecutor mode 0 hands tasks to.
 */
public final class ExecutorState {
    public final Object lock = new Object();
    /**
     * volatile lets a thread see a handler published by another thread without taking lock.
     */
    public volatile MainHandler mainHandler;
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static MainHandler createHandler(Looper looper) {
        return new MainHandler(looper);
    }
}
