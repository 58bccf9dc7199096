/*
 * Replacement for OkHttp's closeQuietly, which the merged library piece app/callbacks/DispatchHolder calls as
 * sockets.Sockets.closeQuietly(socket).
 */
package sockets;

import java.io.IOException;
import java.net.Socket;

public final class Sockets {
    public static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException | RuntimeException ignored) {
            // closing anyway
        }
    }
}
