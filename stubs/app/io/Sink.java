/*
 * Replacement for okio's Sink, as the merged library piece app/dispatch3/MultiTypeHolder gives a socket's
 * (app.io.Sink).
 */
package app.io;

import java.io.IOException;

public interface Sink {
    void write(byte[] data, int offset, int length) throws IOException;
}
