/*
 * Replacement for firebase-common's package-private DelegatingScheduledExecutorService, which the merged library piece
 * app/callbacks/CompatUtils names u8.e_2 (its delegate is the field s).
 */
package u8;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class e_2 extends AbstractExecutorService {
    public final ExecutorService s;

    public e_2(ExecutorService delegate) {
        this.s = delegate;
    }

    @Override
    public void shutdown() {
        throw new UnsupportedOperationException("Shutting down is not allowed.");
    }

    @Override
    public List<Runnable> shutdownNow() {
        throw new UnsupportedOperationException("Shutting down is not allowed.");
    }

    @Override
    public boolean isShutdown() {
        return s.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return s.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return s.awaitTermination(timeout, unit);
    }

    @Override
    public void execute(Runnable command) {
        s.execute(command);
    }
}
