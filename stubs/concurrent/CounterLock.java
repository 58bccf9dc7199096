/*
 * Replacement for a library count-down completion (concurrent.CounterLock), as the merged library piece
 * app/dispatch/DispatchRunnable counts it down: finishes at 0, fails below.
 */
package concurrent;

public final class CounterLock {
    public final Object lock = new Object();
    public long count;
    public boolean finished;
    public Throwable failure;

    public CounterLock(long count) {
        this.count = count;
    }

    public void finish() {
        finished = true;
    }

    public void fail(Throwable error) {
        failure = error;
        finished = true;
    }
}
