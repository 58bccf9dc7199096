/*
 * Replacement for okio's socket sink, as the merged library piece app/dispatch3/MultiTypeHolder makes it for a socket
 * (app.io.socket.SocketSink(holder)): writes the socket's output stream.
 */
package app.io.socket;

import java.io.IOException;
import java.net.Socket;

import app.dispatch3.MultiTypeHolder;

public final class SocketSink implements app.io.Sink {
    private final MultiTypeHolder holder;

    public SocketSink(MultiTypeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        ((Socket) holder.primary).getOutputStream().write(data, offset, length);
    }
}
