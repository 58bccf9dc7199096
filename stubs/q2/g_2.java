/*
 * Replacement for media3's MediaLoadData (what a media source loads: track type, format, times), as the merged library
 * piece app/callbacks/CallbackAdapter passes it on (q2.g_2).
 */
package q2;

public final class g_2 {
    public final int trackType;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;

    public g_2(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
        this.trackType = trackType;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
    }
}
