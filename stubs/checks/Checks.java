/*
 * Replacement for the throw helpers that the app's shrinker outlined from Kotlin, protobuf and others, which the
 * merged library pieces name checks.Checks: each raises its error.
 */
package checks;

public final class Checks {
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwParseError(String message) {
        throw new IllegalStateException(message);
    }

    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("Check failed.");
        }
    }

    public static void fail(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }
}
