/*
 * Replacement for two readers that the app's shrinker merged under the name bytes.ByteReader (merged library piece
 * app/util/AppUtils): protobuf's array reader (ByteReader(data, 1, (byte) 0): varints and skips, with a limit) and
 * media3's bit reader ParsableBitArray (ByteReader(data, limit): readBits and the bit position), which
 * app/media/core/MultiRoleWrapper imports as BitReader.
 */
package bytes;

public final class ByteReader {
    public final byte[] buffer;
    /** The bit reader's name for buffer. */
    public final byte[] data;
    public final int limit;
    public int position;
    public int lastTag;
    private int bitOffset;

    /** The protobuf reader over the whole array; kind and marker are those of its merged class. */
    public ByteReader(byte[] data, int kind, byte marker) {
        this.buffer = data;
        this.data = data;
        this.limit = data.length;
    }

    /** The bit reader over the first limit bytes. */
    public ByteReader(byte[] data, int limit) {
        this.buffer = data;
        this.data = data;
        this.limit = limit;
    }

    public int readVarint32() {
        int result = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            if (position >= limit) {
                throw new IllegalArgumentException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
            }
            byte b = buffer[position++];
            result |= (b & 0x7f) << shift;
            if (b >= 0) {
                return result;
            }
        }
        throw new IllegalArgumentException("CodedInputStream encountered a malformed varint.");
    }

    public void skip(int length) {
        if (length < 0 || length > limit - position) {
            throw new IllegalArgumentException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        position += length;
    }

    public int getBitPosition() {
        return position * 8 + bitOffset;
    }

    public void setBitPosition(int bitPosition) {
        position = bitPosition / 8;
        bitOffset = bitPosition % 8;
    }

    public void setPosition(int bitPosition) {
        setBitPosition(bitPosition);
    }

    public void skipBits(int numBits) {
        setBitPosition(getBitPosition() + numBits);
    }

    /** Reads numBits (up to 32) bits, most significant first. */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            int bit = (buffer[position] >> (7 - bitOffset)) & 1;
            value = (value << 1) | bit;
            if (++bitOffset == 8) {
                bitOffset = 0;
                position++;
            }
        }
        return value;
    }
}
