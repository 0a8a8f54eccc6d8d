/*
 * Holds one lazily created instance for the process, whose post() runs tasks on the main thread
 * through a handler made on first use.
 */
package app.main;

import android.os.Looper;

public final class AppExecutors {
    /**
     * Singleton instance, created lazily by getInstance().
     */
    public static volatile AppExecutors instance = null;

    public ExecutorState state = new ExecutorState();

    /**
     * Mode 0 hands each task to the shared instance's state executor instead of running it in
     * place.
     */
    public static final DispatchExecutor mainExecutor = new DispatchExecutor(0);

    public final void post(Runnable r) {  //post Runnable to handler
        ExecutorState executorState = this.state;
        // The null check is repeated inside the state's lock, so when several first callers race,
        // only one of them creates the handler.
        if (executorState.mainHandler == null) {
            synchronized (executorState.lock) {
                if (executorState.mainHandler == null) {
                    executorState.mainHandler = ExecutorState.createHandler(Looper.getMainLooper());
                }
            }
        }
        executorState.mainHandler.post(r);
    }

    public static AppExecutors getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (AppExecutors.class) {
            if (instance == null) {
                instance = new AppExecutors();
            }
            return instance;
        }
    }
}
