/*
 * Replacement for Kotlin's Duration internals (a duration encoded in a long: nanoseconds shifted left once, or
 * milliseconds shifted left once with the low bit set), which the merged library piece app/util/AppUtils names
 * time.TimeSpan.
 */
package time;

public final class TimeSpan {
    public static final int ZERO = 0;
    public static final long INFINITE = (Long.MAX_VALUE / 2 << 1) + 1;
    public static final long NEG_INFINITE = (-(Long.MAX_VALUE / 2) << 1) + 1;

    /** The encoded duration in the given unit. */
    public static long toUnits(long encoded, TimeScale unit) {
        if (encoded == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (encoded == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }
        long value = encoded >> 1;
        java.util.concurrent.TimeUnit source = (encoded & 1) == 0 ? java.util.concurrent.TimeUnit.NANOSECONDS : java.util.concurrent.TimeUnit.MILLISECONDS;
        return unit.timeUnit.convert(value, source);
    }
}
