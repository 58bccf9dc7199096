/*
 * Replacement for a throw helper that the app's shrinker outlined (recyclerview's view type lookup), which the merged
 * library piece app/dispatch3/MultiTypeHolder calls as app.errors.ErrorHelper.throwIllegalState(message, value).
 */
package app.errors;

public final class ErrorHelper {
    public static void throwIllegalState(String message, Object value) {
        throw new IllegalStateException(message + value);
    }
}
