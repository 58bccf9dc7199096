/*
 * Kotlin's RangesKt.coerceIn under the name that the merged library piece app/util/AppUtils gives it.
 */
package ranges;

public final class RangeUtils {
    public static long clamp(long value, long minimum, long maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }
}
