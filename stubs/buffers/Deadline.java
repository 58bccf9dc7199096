/*
 * Replacement for okio's Timeout (none here), as the merged library piece app/callbacks/DispatchHolder gives it to a
 * sink (buffers.Deadline).
 */
package buffers;

public final class Deadline {
    public long deadlineNanoTime;
    public boolean hasDeadline;
}
