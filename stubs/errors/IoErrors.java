/*
 * Replacement for a throw helper that the app's shrinker outlined (an IOException with a message), which the merged
 * library piece app/callbacks/DispatchHolder calls as errors.IoErrors.raise(message).
 */
package errors;

import java.io.IOException;

public final class IoErrors {
    public static void raise(String message) {
        throw sneaky(new IOException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable error) throws T {
        throw (T) error;
    }
}
