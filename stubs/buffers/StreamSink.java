/*
 * Replacement for okio's OutputStreamSink, as the merged library piece app/callbacks/DispatchHolder writes through it
 * (buffers.StreamSink(stream, deadline)).
 */
package buffers;

import java.io.IOException;
import java.io.OutputStream;

import buffer.DataBuffer;

public final class StreamSink {
    private final OutputStream output;
    private final Deadline deadline;

    public StreamSink(OutputStream output, Deadline deadline) {
        this.output = output;
        this.deadline = deadline;
    }

    public void write(long byteCount, DataBuffer source) throws IOException {
        output.write(source.take(byteCount));
    }
}
