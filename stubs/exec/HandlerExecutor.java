/*
 * Replacement for androidx.core's handler executor, as the merged library piece app/media/core/MultiRoleWrapper runs
 * callbacks on it (exec.HandlerExecutor).
 */
package exec;

import android.os.Handler;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
