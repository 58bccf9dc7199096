/*
 * Replacement for media3's ExtractorInput peek side, as the merged library piece app/media/core/MultiRoleWrapper
 * searches with it (extractor.ExtractorInputSource): position, length, peeked bytes.
 */
package extractor;

public class ExtractorInputSource {
    private final byte[] data;
    private final long position;

    public ExtractorInputSource(byte[] data, long position) {
        this.data = data;
        this.position = position;
    }

    public long getPosition() {
        return position;
    }

    public long getLength() {
        return data.length;
    }

    public void peekFully(int offset, int length, byte[] target) {
        System.arraycopy(data, (int) position, target, offset, length);
    }
}
