/*
 * Replacement for the byte writer of a protobuf message writer, which the merged library piece
 * app/wrapper/MultiTypeWrapper writes to (sink.ByteSink): bytes and chunks, into an output stream.
 */
package sink;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class ByteSink {
    private final OutputStream output;

    public ByteSink(OutputStream output) {
        this.output = output;
    }

    public void writeByte(int value) {
        try {
            output.write(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(ByteChunk chunk) {
        try {
            output.write(chunk.bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
