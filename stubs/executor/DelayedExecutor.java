/*
 * Replacement for the emoji2 executor that the merged library piece app/dispatch/DispatchRunnable hands work to
 * (executor.DelayedExecutor): runs on a handler.
 */
package executor;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class DelayedExecutor implements Executor {
    private final Handler handler;

    public DelayedExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
