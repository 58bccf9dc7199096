/*
 * Replacement for media3's TimestampAdjuster, as the merged library piece app/media/core/MultiRoleWrapper adjusts
 * times with it (util.TimeAdjuster): 90 kHz timestamps to microseconds from a first sample time.
 */
package util;

public class TimeAdjuster {
    private final long firstSampleTimestampUs;
    private long timestampOffsetUs = -9223372036854775807L;

    public TimeAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public long adjustTimestamp(long pts90Khz) {
        if (pts90Khz == -9223372036854775807L) {
            return pts90Khz;
        }
        long timeUs = pts90Khz * 1_000_000L / 90_000L;
        if (timestampOffsetUs == -9223372036854775807L) {
            timestampOffsetUs = firstSampleTimestampUs - timeUs;
        }
        return timeUs + timestampOffsetUs;
    }
}
