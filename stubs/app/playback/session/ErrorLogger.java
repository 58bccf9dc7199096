/*
 * Replacement for a throw helper that the app's shrinker outlined (a null check's failure), which the merged library
 * piece com/bumptech/glide/d_2 calls as app.playback.session.ErrorLogger.fail(message).
 */
package app.playback.session;

public final class ErrorLogger {
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
