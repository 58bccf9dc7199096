/*
 * Replacement for a media3 helper that reads a big-endian int at a position (bits.ByteScanner.readIntAt), called by
 * the merged library piece app/media/core/MultiRoleWrapper.
 */
package bits;

public final class ByteScanner {
    public static int readIntAt(int position, byte[] data) {
        return ((data[position] & 0xff) << 24) | ((data[position + 1] & 0xff) << 16) | ((data[position + 2] & 0xff) << 8)
                | (data[position + 3] & 0xff);
    }
}
