/*
 * Replacement for the state of a media browser connection that the merged library piece app/tasks/TaskRunnable reads
 * (app.connection.ConnectionState).
 */
package app.connection;

public final class ConnectionState {
    public boolean released;
    public boolean stopped;
}
