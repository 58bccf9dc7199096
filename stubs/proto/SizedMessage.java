/*
 * Replacement for a protobuf message that OpenTelemetry Android's disk buffer writes length-delimited
 * (proto.SizedMessage): its serialised size and bytes.
 */
package proto;

import java.io.IOException;
import java.io.OutputStream;

public final class SizedMessage {
    public byte[] bytes = new byte[0];
    public int size;

    public void writeTo(OutputStream output) throws IOException {
        output.write(bytes, 0, size);
    }
}
