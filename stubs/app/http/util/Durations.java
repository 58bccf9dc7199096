/*
 * Replacement for OkHttp's internal duration check (checkDuration), which the merged library piece
 * app/tasks/TaskRunnable calls as Durations.toMillis(amount, unit): the duration in milliseconds, which must fit an
 * int and not be negative.
 */
package app.http.util;

import java.util.concurrent.TimeUnit;

public final class Durations {
    public static int toMillis(long amount, TimeUnit unit) {
        if (amount < 0) {
            throw new IllegalArgumentException("timeout < 0");
        }
        long millis = unit.toMillis(amount);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        if (millis == 0 && amount > 0) {
            throw new IllegalArgumentException("timeout too small.");
        }
        return (int) millis;
    }
}
