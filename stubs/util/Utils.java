/*
 * Replacement for media3's Util helpers as the merged library piece app/media/core/MultiRoleWrapper calls them
 * (util.Utils).
 */
package util;

import android.os.Handler;
import android.os.Looper;

public final class Utils {
    public static final byte[] EMPTY_BYTES = new byte[0];

    /** A handler on this thread's looper, or the main looper. */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        return new Handler(looper, callback);
    }

    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    public static long usToMs(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }
}
