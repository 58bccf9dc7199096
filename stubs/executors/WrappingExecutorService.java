/*
 * Replacement for a library executor service that wraps a delegate and is shut down through futures
 * (executors.WrappingExecutorService), as the merged library piece app/dispatch2/TaskRunner stops it.
 */
package executors;

public final class WrappingExecutorService {
    public volatile boolean running = true;
    public final Delegate delegate;

    public WrappingExecutorService(Delegate delegate) {
        this.delegate = delegate;
    }

    public interface Delegate {
        futures.SimpleFuture shutdown();
    }
}
