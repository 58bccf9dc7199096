/*
 * Replacement for Kotlin's DurationUnit, which the merged library piece app/util/AppUtils names time.TimeScale (with
 * the java.util.concurrent.TimeUnit of each unit).
 */
package time;

import java.util.concurrent.TimeUnit;

public enum TimeScale {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    HOURS(TimeUnit.HOURS);

    public final TimeUnit timeUnit;

    TimeScale(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
