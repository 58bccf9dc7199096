/*
 * Replacement for media3's package-private Matroska VarintReader, as the merged library piece
 * app/callbacks/CallbackDispatcher reads with it (mkv.VarintReader): an EBML variable-length integer, and the length
 * of the last one.
 */
package mkv;

import extractor.ExtractorInput;

public final class VarintReader {
    public int lastSize;

    /** Reads a varint of at most maximumAllowedLength bytes; removeLengthMask drops its length marker. */
    public long read(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) {
        byte[] first = new byte[1];
        input.readFully(first, 0, 1);
        int firstByte = first[0] & 0xff;
        int length = 0;
        for (int i = 0; i < 8; i++) {
            if ((firstByte & (0x80 >> i)) != 0) {
                length = i + 1;
                break;
            }
        }
        if (length == 0 || length > maximumAllowedLength) {
            return -2;
        }
        byte[] rest = new byte[length - 1];
        input.readFully(rest, 0, length - 1);
        long value = removeLengthMask ? firstByte & ~(0x80 >> (length - 1)) : firstByte;
        for (byte b : rest) {
            value = (value << 8) | (b & 0xff);
        }
        lastSize = length;
        return value;
    }
}
