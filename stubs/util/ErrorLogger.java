/*
 * Replacement for media3's Log.e as the merged library piece app/dispatch/DispatchRunnable calls it
 * (util.ErrorLogger.error).
 */
package util;

import android.util.Log;

public final class ErrorLogger {
    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
