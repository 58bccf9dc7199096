/*
 * Replacement for throw helpers that the app's shrinker outlined (from lifecycle's view-model factory and firebase-
 * components' cycle detector), which the merged library piece com/bumptech/glide/d_2 calls as errors.ErrorReporter.
 */
package errors;

public final class ErrorReporter {
    public static void throwWithCause(String message, Class type, Exception cause) {
        throw new RuntimeException(message + type, cause);
    }

    public static void throwFormatted(Object value, String prefix, String suffix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }
}
