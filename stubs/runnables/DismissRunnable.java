/*
 * Replacement for a library no-op runnable that the app's shrinker merged (runnables.DismissRunnable(kind)), which the
 * merged library piece app/dispatch2/TaskRunner passes to a surface sync group as its transaction-ready callback.
 */
package runnables;

public final class DismissRunnable implements Runnable {
    public DismissRunnable(int kind) {
    }

    @Override
    public void run() {
    }
}
