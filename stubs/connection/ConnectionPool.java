/*
 * Replacement for OkHttp's RealConnectionPool, as the merged library piece app/callbacks/DispatchHolder evicts from it
 * (connection.ConnectionPool): its connections and cleanup queue.
 */
package connection;

import java.util.concurrent.ConcurrentLinkedQueue;

import scheduling.TaskRunner;

public final class ConnectionPool {
    public final ConcurrentLinkedQueue<Connection> connections = new ConcurrentLinkedQueue<>();
    public final TaskRunner.Queue cleanupQueue;
    public final int maxIdleConnections;

    public ConnectionPool(TaskRunner runner, int maxIdleConnections) {
        this.cleanupQueue = runner.newQueue();
        this.maxIdleConnections = maxIdleConnections;
    }
}
