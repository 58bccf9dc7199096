/*
 * Writes error messages to Android's log at error level, all under one fixed tag.
 */
package logging;

import android.util.Log;

/**
 * The app's error log line.
 */
public final class LogUtils {

    public static final String TAG = "Lantabex";

    private LogUtils() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
