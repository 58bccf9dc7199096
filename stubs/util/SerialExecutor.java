/*
 * Replacement for media3's HandlerWrapper as the merged library piece app/dispatch/DispatchRunnable posts to it
 * (util.SerialExecutor): its handler.
 */
package util;

import android.os.Handler;

public final class SerialExecutor {
    public final Handler handler;

    public SerialExecutor(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
