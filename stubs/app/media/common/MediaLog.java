/*
 * Replacement for media3's Log.w as the merged library piece app/dispatch3/MultiTypeHolder calls it
 * (app.media.common.MediaLog).
 */
package app.media.common;

import android.util.Log;

public final class MediaLog {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warnWithError(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
