/*
 * Replacement for media3-dash's DashSegmentIndex, as the merged library piece app/stream/parser/StreamAdapter
 * implements it for a single segment (g2.j_2, shrunk names): E explicit, G first segment number, I no-op, J segment
 * count, K, b, f, j, l, t segment numbers, times and durations, m the segment's URI.
 */
package g2;

public interface j_2 {
    boolean E();

    long G();

    void I();

    long J(long periodDurationUs);

    long K(long timeUs, long periodDurationUs);

    long b(long segmentNum);

    long f(long segmentNum, long periodDurationUs);

    long j(long periodDurationUs, long nowUnixTimeUs);

    long l(long periodDurationUs, long nowUnixTimeUs);

    h2.j_2 m(long segmentNum);

    long t(long periodDurationUs, long nowUnixTimeUs);
}
