/*
 * Replacement for firebase-inappmessaging's Logging.logd, which the merged library piece
 * app/stream/parser/StreamAdapter calls as i9.e_2.a(message).
 */
package i9;

import android.util.Log;

public final class e_2 {
    public static void a(String message) {
        Log.d("FIAM.Display", message);
    }
}
