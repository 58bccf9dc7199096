/*
 * Replacement for media3's ParsableBitArray, as the merged library piece app/media/core/MultiRoleWrapper reads with it
 * (extractor.BitReader(data, limit)).
 */
package extractor;

public final class BitReader {
    public final byte[] data;
    private final int limit;
    private int bitPosition;

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public void setPosition(int bitPosition) {
        this.bitPosition = bitPosition;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            int bit = (data[bitPosition / 8] >> (7 - bitPosition % 8)) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }
}
