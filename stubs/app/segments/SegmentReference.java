/*
 * Replacement for media3's SegmentReference (a segment's URL and byte range), as the merged library piece
 * app/dispatch3/MultiTypeHolder keeps three of them (app.segments.SegmentReference).
 */
package app.segments;

public final class SegmentReference {
    public final String url;
    public final long start;
    public final long length;

    public SegmentReference(String url, long start, long length) {
        this.url = url;
        this.start = start;
        this.length = length;
    }
}
