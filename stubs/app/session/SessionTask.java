/*
 * Replacement for a media3-session task that the merged library piece app/tasks/TaskRunnable runs
 * (app.session.SessionTask).
 */
package app.session;

public interface SessionTask {
    void execute();
}
