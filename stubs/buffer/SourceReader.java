/*
 * Replacement for okio's internal RealBufferedSource (a buffer filled from a source on demand), which the merged
 * library piece app/util/AppUtils names buffer.SourceReader.
 */
package buffer;

import java.io.EOFException;

public final class SourceReader {
    public final DataBuffer buffer = new DataBuffer();
    private final LookaheadSource source;

    public SourceReader(LookaheadSource source) {
        this.source = source;
    }

    public boolean isExhausted() {
        return buffer.size() == 0 && source.read(buffer, 8192) == -1;
    }

    /** Fills the buffer until it holds byteCount bytes, or throws EOFException. */
    public void ensureBytes(long byteCount) throws EOFException {
        while (buffer.size() < byteCount) {
            if (source.read(buffer, 8192) == -1) {
                throw new EOFException();
            }
        }
    }
}
