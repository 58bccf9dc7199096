/*
 * Replacement for a throw helper that the app's shrinker outlined, which the merged library piece app/util/AppUtils
 * names text.MessageUtils: raises the message followed by the value.
 */
package text;

public final class MessageUtils {
    public static void failWith(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
