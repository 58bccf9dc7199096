/*
 * Replacement for a media3-session task that the merged library piece app/dispatch2/TaskRunner runs before it sets a
 * result (jobs.ApplyFunction).
 */
package jobs;

public interface ApplyFunction {
    void run();
}
