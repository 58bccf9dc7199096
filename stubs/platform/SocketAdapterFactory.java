/*
 * Replacement for OkHttp's DeferredSocketAdapter.Factory, as the merged library piece shape/corner/PlaybackSupport
 * implements it (platform.SocketAdapterFactory).
 */
package platform;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    boolean isSupportedSocket(SSLSocket socket);

    SocketAdapter getSocketImpl(SSLSocket socket) throws NoSuchMethodException;
}
