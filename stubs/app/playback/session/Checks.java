/*
 * Replacement for a throw helper that the app's shrinker outlined (a null check), which the merged library piece
 * app/dispatch3/MultiTypeHolder calls as app.playback.session.Checks.nullError(message).
 */
package app.playback.session;

public final class Checks {
    public static void nullError(String message) {
        throw new NullPointerException(message);
    }
}
