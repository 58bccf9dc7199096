/*
 * Replacement for media3's ExtractorInput peek side, as the merged library piece app/stream/parser/StreamAdapter peeks
 * with it (b3.q_2): a reads ahead into a buffer (EOFException at the end), s skips ahead, x goes back to the read
 * position.
 */
package b3;

import java.io.EOFException;

public class q_2 {
    private final byte[] data;
    private int peekPosition;

    public q_2(byte[] data) {
        this.data = data;
    }

    /** Peeks length bytes into target at offset. */
    public void a(int offset, int length, byte[] target) {
        if (peekPosition + length > data.length) {
            throw sneaky(new EOFException());
        }
        System.arraycopy(data, peekPosition, target, offset, length);
        peekPosition += length;
    }

    public void s(int length) {
        peekPosition += length;
    }

    public void x() {
        peekPosition = 0;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable error) throws T {
        throw (T) error;
    }
}
