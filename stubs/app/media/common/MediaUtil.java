/*
 * media3's Util helpers as the merged library piece app/dispatch3/MultiTypeHolder calls them
 * (app.media.common.MediaUtil), handing on to media3's Util.
 */
package app.media.common;

import android.os.Handler;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;

import java.util.zip.Inflater;

public final class MediaUtil {
    public static boolean inflate(ParsableByteArray input, ParsableByteArray output, Inflater inflater) {
        return Util.inflate(input, output, inflater);
    }

    public static int constrainValue(int value, int min, int max) {
        return Util.constrainValue(value, min, max);
    }

    public static boolean postOrRun(Handler handler, Runnable runnable) {
        return Util.postOrRun(handler, runnable);
    }

    public static Handler createHandler(Handler.Callback callback) {
        return Util.createHandlerForCurrentOrMainLooper(callback);
    }
}
