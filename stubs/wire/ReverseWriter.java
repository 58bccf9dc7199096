/*
 * Replacement for Wire's ReverseProtoWriter, as the merged library piece app/callbacks/DispatchHolder writes a length
 * prefix with it (wire.ReverseWriter): room reserved before the position, filled front to back, and flushed to its
 * buffer.
 */
package wire;

public final class ReverseWriter {
    public byte[] bytes = new byte[16];
    public int position = bytes.length;
    public final buffer.DataBuffer buffer = new buffer.DataBuffer();

    /** Makes room for byteCount bytes before the position. */
    public void reserve(int byteCount) {
        if (position >= byteCount) {
            return;
        }
        byte[] grown = new byte[bytes.length + byteCount];
        int used = bytes.length - position;
        System.arraycopy(bytes, position, grown, grown.length - used, used);
        position = grown.length - used;
        bytes = grown;
    }

    /** Moves the written bytes (from the position to the end) into the buffer. */
    public void flush() {
        buffer.write(bytes, position, bytes.length - position);
        position = bytes.length;
    }
}
