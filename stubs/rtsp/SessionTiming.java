/*
 * Replacement for media3-rtsp's RtspSessionTiming, as the merged library piece app/media/core/MultiRoleWrapper parses
 * it (rtsp.SessionTiming): the npt start and stop of an SDP range, in milliseconds (stop C.TIME_UNSET when open).
 */
package rtsp;

public final class SessionTiming {
    public static final SessionTiming DEFAULT = new SessionTiming(0, -9223372036854775807L);
    public final long startMs;
    public final long stopMs;

    public SessionTiming(long startMs, long stopMs) {
        this.startMs = startMs;
        this.stopMs = stopMs;
    }

    /** Parses "npt=start-stop" (seconds, or "now"). */
    public static SessionTiming parse(String range) throws common.ParserError {
        if (!range.startsWith("npt=")) {
            throw new common.ParserError("Invalid range: " + range);
        }
        String[] parts = range.substring(4).split("-", -1);
        try {
            long start = parts[0].equals("now") ? 0 : (long) (Float.parseFloat(parts[0]) * 1000);
            long stop = parts.length < 2 || parts[1].isEmpty() ? -9223372036854775807L : (long) (Float.parseFloat(parts[1]) * 1000);
            return new SessionTiming(start, stop);
        } catch (NumberFormatException e) {
            throw new common.ParserError("Invalid range: " + range);
        }
    }
}
