/*
 * Replacement for a throw helper that the app's shrinker outlined (android-youtube-player's options builder), which
 * the merged library piece app/stream/parser/StreamAdapter calls as of.r1_2.d(message).
 */
package of;

public final class r1_2 {
    public static void d(String message) {
        throw new IllegalStateException(message);
    }
}
