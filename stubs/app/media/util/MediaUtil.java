/*
 * Replacement for media3's Util time helpers as the merged library piece app/callbacks/DownloadProgressListener calls
 * them (app.media.util.MediaUtil).
 */
package app.media.util;

public final class MediaUtil {
    /** Milliseconds to microseconds; C.TIME_UNSET (Long.MIN_VALUE + 1) and C.TIME_END_OF_SOURCE stay. */
    public static long msToUs(long timeMs) {
        return timeMs == Long.MIN_VALUE + 1 || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }
}
