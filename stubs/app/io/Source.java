/*
 * Replacement for okio's Source, as the merged library piece app/dispatch3/MultiTypeHolder gives a socket's
 * (app.io.Source).
 */
package app.io;

import java.io.IOException;

public interface Source {
    int read(byte[] target, int offset, int length) throws IOException;
}
