/*
 * Replacement for OkHttp's platform SocketAdapter, as the merged library piece shape/corner/PlaybackSupport returns it
 * (platform.SocketAdapter).
 */
package platform;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    boolean matchesSocket(SSLSocket socket);
}
