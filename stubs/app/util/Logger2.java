/*
 * Replacement for throw helpers that the app's shrinker outlined, which the merged library piece
 * app/dispatch3/MultiTypeHolder calls as app.util.Logger2.
 */
package app.util;

public final class Logger2 {
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
