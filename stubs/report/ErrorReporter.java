/*
 * Replacement for an error-raising helper that the app's shrinker outlined from protobuf's reader, which the merged
 * library piece app/util/AppUtils names report.ErrorReporter: written from its callers.
 */
package report;

public final class ErrorReporter {
    /** Raises a parse error: the message followed by the value. */
    public static void reportValue(int value, String message) {
        throw new IllegalArgumentException(message + value);
    }
}
