/*
 * Replacement for OkHttp's RealConnection, as the merged library piece app/callbacks/DispatchHolder reads it
 * (connection.Connection): its calls, whether it takes new exchanges, and its socket.
 */
package connection;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class Connection {
    public final List<Object> calls = new ArrayList<>();
    public boolean noNewExchanges;
    public final Socket socket;

    public Connection(Socket socket) {
        this.socket = socket;
    }
}
