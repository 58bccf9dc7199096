/*
 * Replacement for a string helper that the app's shrinker outlined (a message followed by a number), which the merged
 * library piece app/net/BufferedResponseBody names text.Messages.
 */
package text;

public final class Messages {
    public static String concat(long value, String message) {
        return message + value;
    }
}
