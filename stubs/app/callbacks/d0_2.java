/*
 * Replacement for a helper that the app's shrinker outlined, which the merged library piece
 * app/telemetry/TrackingEventBuilder calls as app.callbacks.d0_2.g(supplier): the supplier's value.
 */
package app.callbacks;

import java.util.function.Supplier;

public final class d0_2 {
    public static Object g(Supplier supplier) {
        return supplier.get();
    }
}
