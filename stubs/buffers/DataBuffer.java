/*
 * Replacement for okio's Buffer as the merged library piece app/callbacks/DispatchHolder moves bytes with it
 * (buffers.DataBuffer): size, the complete bytes, reading into another buffer.
 */
package buffers;

import java.io.ByteArrayOutputStream;

public final class DataBuffer {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int readPosition;

    public long getSize() {
        return bytes.size() - readPosition;
    }

    public void write(byte[] data, int offset, int length) {
        bytes.write(data, offset, length);
    }

    /** The bytes that can be written out now: all of them, as nothing is held back. */
    public long completeByteCount() {
        return getSize();
    }

    /** Moves up to byteCount bytes into sink: the count moved, or -1 when empty. */
    public long read(long byteCount, DataBuffer sink) {
        long count = Math.min(byteCount, getSize());
        if (count == 0) {
            return -1L;
        }
        sink.write(bytes.toByteArray(), readPosition, (int) count);
        readPosition += (int) count;
        return count;
    }

    /** Takes up to count bytes from the front. */
    public byte[] take(long count) {
        int n = (int) Math.min(count, getSize());
        byte[] out = java.util.Arrays.copyOfRange(bytes.toByteArray(), readPosition, readPosition + n);
        readPosition += n;
        return out;
    }
}
