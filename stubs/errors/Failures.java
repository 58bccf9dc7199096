/*
 * Replacement for a throw helper that the app's shrinker outlined, which the merged library piece
 * app/net/BufferedResponseBody names errors.Failures.
 */
package errors;

public final class Failures {
    public static void raise(String message) {
        throw new IllegalStateException(message);
    }

    /** Raises a checked failure as an unchecked one. */
    public static void propagate(Throwable error) {
        throw new RuntimeException(error);
    }
}
