/*
 * Replacement for okio's BufferedSource, as the merged library piece app/net/BufferedResponseBody names it
 * streams.ByteSource: the bytes of an input stream.
 */
package streams;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class ByteSource implements Closeable {
    private final InputStream input;

    public ByteSource(InputStream input) {
        this.input = input;
    }

    public byte[] readAllBytes() throws IOException {
        return input.readAllBytes();
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
