/*
 * Replacement for media3's PlaybackException, as the merged library piece app/callbacks/CallbackDispatcher is told of
 * it (common.PlaybackError).
 */
package common;

public class PlaybackError extends Exception {
    public final int errorCode;

    public PlaybackError(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
