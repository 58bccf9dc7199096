/*
 * Replacement for media3's Log, which the merged library piece app/stream/parser/StreamAdapter calls as x1.a_2: g logs
 * information, d an error.
 */
package x1;

import android.util.Log;

public final class a_2 {
    public static void g(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
