/*
 * Replacement for a media controller's connection holder (media3-session's legacy browser connection), as the merged
 * library piece app/tasks/TaskRunnable releases it (app.session.SessionController): the connection and the task
 * pending on it.
 */
package app.session;

public final class SessionController {
    public Connection connection;
    public Runnable pendingTask;

    public static final class Connection {
        public final Object state = new app.connection.ConnectionState();

        public void release() {
            ((app.connection.ConnectionState) state).released = true;
        }
    }
}
