/*
 * Replacement for OkHttp's ExchangeFinder, as the merged library piece app/callbacks/DispatchHolder implements it
 * (connection.ConnectionFinder).
 */
package connection;

public interface ConnectionFinder {
    Connection find() throws java.io.IOException;

    RoutePlanner routePlanner();
}
