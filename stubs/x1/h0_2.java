/*
 * Replacement for media3's Util.getTrackTypeString, which the merged library piece app/stream/parser/StreamAdapter
 * calls as x1.h0_2.H(trackType).
 */
package x1;

/**
 * Names a track type number; unlisted numbers from 10000 give "custom (n)", others "?".
 */
public final class h0_2 {
    public static String H(int trackType) {
        switch (trackType) {
            case -2:
                return "none";
            case -1:
                return "unknown";
            case 0:
                return "default";
            case 1:
                return "audio";
            case 2:
                return "video";
            case 3:
                return "text";
            case 4:
                return "image";
            case 5:
                return "metadata";
            case 6:
                return "camera motion";
            default:
                return trackType >= 10000 ? "custom (" + trackType + ")" : "?";
        }
    }
}
