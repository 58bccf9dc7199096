/*
 * Replacement for media3's ParsableByteArray in the form of its older releases (public data, position and limit
 * fields), which the merged library pieces app/util/AppUtils and app/callbacks/CallbackDispatcher name
 * parsing.ParsableBytes (app/media/core/MultiRoleWrapper imports it as ByteReader): big-endian reads over a byte array,
 * between position and limit.
 */
package parsing;

public final class ParsableBytes {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBytes() {
        this.data = new byte[0];
    }

    public ParsableBytes(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void reset(int limit, byte[] data) {
        reset(data, limit);
    }

    /** Makes the array hold limit bytes, from position 0. */
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skip(int count) {
        position += count;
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

    public int readInt() {
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public long readUnsignedLong() {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | readUnsignedByte();
        }
        return value;
    }
}
