/*
 * Replacement for OpenTelemetry's Clock, which the merged library piece app/telemetry calls as
 * rh.d_2.a(highPrecision): the time now, in nanoseconds since the epoch.
 */
package rh;

import java.time.Instant;

public final class d_2 {
    public static long a(boolean highPrecision) {
        if (!highPrecision) {
            return System.currentTimeMillis() * 1_000_000L;
        }
        Instant now = Instant.now();
        return now.getEpochSecond() * 1_000_000_000L + now.getNano();
    }
}
