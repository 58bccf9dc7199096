/*
 * Replacement for OkHttp 4's internal TaskLogger helpers, which the merged library piece
 * app/ui/callbacks/UiTaskRunnable calls as m8.b_2: a logs a task event, k formats a duration.
 */
package m8;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class b_2 {
    public static void a(Logger logger, wk.a_2 task, wk.d_2 queue, String message) {
        logger.fine(queue + " " + String.format("%-22s", message) + ": " + task.a);
    }

    public static String k(long nanos) {
        String text;
        if (nanos <= -999_500_000L) {
            text = (nanos - 500_000_000L) / 1_000_000_000L + " s ";
        } else if (nanos <= -999_500L) {
            text = (nanos - 500_000L) / 1_000_000L + " ms";
        } else if (nanos <= 0L) {
            text = (nanos - 500L) / 1_000L + " µs";
        } else if (nanos < 999_500L) {
            text = (nanos + 500L) / 1_000L + " µs";
        } else if (nanos < 999_500_000L) {
            text = (nanos + 500_000L) / 1_000_000L + " ms";
        } else {
            text = (nanos + 500_000_000L) / 1_000_000_000L + " s ";
        }
        return String.format("%6s", text);
    }
}
