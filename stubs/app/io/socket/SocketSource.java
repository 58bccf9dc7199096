/*
 * Replacement for okio's socket source, as the merged library piece app/dispatch3/MultiTypeHolder makes it for a
 * socket (app.io.socket.SocketSource(holder)): reads the socket's input stream.
 */
package app.io.socket;

import java.io.IOException;
import java.net.Socket;

import app.dispatch3.MultiTypeHolder;

public final class SocketSource implements app.io.Source {
    private final MultiTypeHolder holder;

    public SocketSource(MultiTypeHolder holder) {
        this.holder = holder;
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException {
        return ((Socket) holder.primary).getInputStream().read(target, offset, length);
    }
}
