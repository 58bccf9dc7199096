/*
 * Replacement for a throw helper that the app's shrinker outlined, which the merged library piece
 * app/stream/parser/StreamAdapter calls as k0.a_2.k(message).
 */
package k0;

public final class a_2 {
    public static void k(String message) {
        throw new IllegalArgumentException(message);
    }
}
