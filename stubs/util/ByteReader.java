/*
 * Replacement for media3's ParsableByteArray, as the merged library piece app/media/core/MultiRoleWrapper reads with
 * it (util.ByteReader): big-endian reads over data, between position and limit.
 */
package util;

public final class ByteReader {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xff;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /** Copies length bytes into target at offset. */
    public void readBytes(int offset, int length, byte[] target) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
