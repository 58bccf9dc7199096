/*
 * Replacement for a pending media3-session result that the merged library piece app/dispatch2/TaskRunner passes on
 * (lifecycle.TaskFuture).
 */
package lifecycle;

public final class TaskFuture {
    public Object value;
}
