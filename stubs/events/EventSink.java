/*
 * Replacement for a throw helper that the app's shrinker outlined (Kotlin's range checks), which the merged library
 * piece com/bumptech/glide/d_2 calls as events.EventSink.fail(size, message).
 */
package events;

public final class EventSink {
    public static void fail(int size, String message) {
        throw new IndexOutOfBoundsException(message + size);
    }
}
