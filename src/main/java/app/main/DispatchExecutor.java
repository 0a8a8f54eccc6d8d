package app.main;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    /**
     * The dispatch mode.
     */
    public final int mode;

    public DispatchExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        // Mode 0 hands the task to the shared executor; any other mode runs it at once on the
        // calling thread.
        switch (mode) {
            case 0: {
                // Hands the task to the shared executor
                AppExecutors.getInstance().state.executor.execute(command);
                return;
            }
            default: {
                // Runs on same thread
                command.run();
            }
        }
    }
}
