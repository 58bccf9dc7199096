/*
 * Replacement for the emoji2 executor that the merged library piece app/dispatch/DispatchRunnable hands work to
 * (executor.DelayedExecutor): runs on a handler, as exec.HandlerExecutor.
 */
package executor;

import android.os.Handler;

public final class DelayedExecutor extends exec.HandlerExecutor {
    public DelayedExecutor(Handler handler) {
        super(handler);
    }
}
