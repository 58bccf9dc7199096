/*
 * Replacement for okio's BufferedSink, as the merged library piece app/net/StreamRequestBody names it
 * streams.ByteSink: an output stream to write to.
 */
package streams;

import java.io.OutputStream;

public final class ByteSink {
    private final OutputStream output;

    public ByteSink(OutputStream output) {
        this.output = output;
    }

    public OutputStream outputStream() {
        return output;
    }
}
