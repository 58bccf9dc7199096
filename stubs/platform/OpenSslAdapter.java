/*
 * Replacement for OkHttp's AndroidSocketAdapter for one OpenSSL socket class, as the merged library piece
 * shape/corner/PlaybackSupport builds it (platform.OpenSslAdapter(socketClass)).
 */
package platform;

import javax.net.ssl.SSLSocket;

public final class OpenSslAdapter implements SocketAdapter {
    private final Class socketClass;

    public OpenSslAdapter(Class socketClass) {
        this.socketClass = socketClass;
    }

    @Override
    public boolean matchesSocket(SSLSocket socket) {
        return socketClass.isInstance(socket);
    }
}
