/*
 * Replacement for media3-dash's RangedUri, as the merged library piece app/stream/parser/StreamAdapter gives it for a
 * time (h2.j_2).
 */
package h2;

public final class j_2 {
    public final long start;
    public final long length;
    public final String uri;

    public j_2(String uri, long start, long length) {
        this.uri = uri;
        this.start = start;
        this.length = length;
    }
}
