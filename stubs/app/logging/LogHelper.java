/*
 * Replacement for media3's Log helper as the merged library pieces call it (app.logging.LogHelper.warn(value, message,
 * tag)): logs a warning with the value after the message.
 */
package app.logging;

import android.util.Log;

public final class LogHelper {
    public static void warn(int value, String message, String tag) {
        Log.w(tag, message + value);
    }

    public static void warnWithValue(int value, String message, String tag) {
        warn(value, message, tag);
    }
}
