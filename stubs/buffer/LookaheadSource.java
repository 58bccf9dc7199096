/*
 * Replacement for okio's internal PeekSource (reads a buffer without consuming it), which the merged library piece
 * app/util/AppUtils names buffer.LookaheadSource.
 */
package buffer;

public final class LookaheadSource {
    private final DataBuffer upstream;
    private long position;

    public LookaheadSource(DataBuffer upstream) {
        this.upstream = upstream;
    }

    /** Copies up to byteCount of the bytes not yet read into sink: the count copied, or -1 at the end. */
    public long read(DataBuffer sink, long byteCount) {
        long count = Math.min(byteCount, upstream.size() - position);
        if (count <= 0) {
            return -1;
        }
        upstream.delegate.copyTo(sink.delegate, position, count);
        position += count;
        return count;
    }
}
