/*
 * Replacement for okio's AsyncTimeout, as the merged library piece shape/corner/PlaybackSupport schedules it
 * (buffer.TimeoutNode): its timeout, deadline and place in the heap, and the shared heap, lock condition and watchdog
 * head.
 */
package buffer;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import queue.TimeoutHeap;

public class TimeoutNode {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    public static final long idleTimeoutMillis = TimeUnit.SECONDS.toMillis(60);
    public static final long idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis);
    public static final TimeoutHeap heap = new TimeoutHeap();
    public static TimeoutNode head;
    public long timeoutNanos;
    public boolean hasDeadline;
    public long deadlineNanoTime;
    public long timeoutAt;
    public int index;
    public int state;

    public long deadlineNanoTime() {
        if (!hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return deadlineNanoTime;
    }
}
