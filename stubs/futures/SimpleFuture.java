/*
 * Replacement for a library future that the merged library piece app/dispatch2/TaskRunner completes
 * (futures.SimpleFuture): succeeds or fails once, and runs its listeners then.
 */
package futures;

import java.util.ArrayList;
import java.util.List;

public final class SimpleFuture {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private Throwable failure;

    public synchronized void addListener(Runnable listener) {
        if (done) {
            listener.run();
        } else {
            listeners.add(listener);
        }
    }

    public synchronized boolean isSuccessful() {
        return done && failure == null;
    }

    public void complete() {
        finish(null);
    }

    public void fail(Throwable cause) {
        finish(cause == null ? new IllegalStateException("failed") : cause);
    }

    private void finish(Throwable cause) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            failure = cause;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }
}
