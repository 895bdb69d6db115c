/*
 * Runs each submitted Runnable at once on the calling thread; instance is one shared executor.
 */
package app.async;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor instance = new DirectExecutor();

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
