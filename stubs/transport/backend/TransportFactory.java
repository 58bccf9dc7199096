/*
 * Replacement for the datatransport runtime's TransportBackend as the merged library piece app/dispatch2/TaskRunner
 * looks it up by name (transport.backend.TransportFactory).
 */
package transport.backend;

public interface TransportFactory {
    String getName();
}
