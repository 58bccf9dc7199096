/*
 * Replacement for OkHttp 4's internal TaskRunner, as the merged library piece app/ui/callbacks/UiTaskRunnable drains
 * it (wk.c_2): b its logger, g the runs started, b() the next task that is due, a(runner, task, delay, reschedule)
 * puts a finished task back after its delay.
 */
package wk;

import java.util.PriorityQueue;
import java.util.logging.Logger;

public final class c_2 {
    public final Logger b = Logger.getLogger("okhttp3.internal.concurrent.TaskRunner");
    public int g;
    private final PriorityQueue<Object[]> ready = new PriorityQueue<>((x, y) -> Long.compare((long) x[1], (long) y[1]));

    public synchronized void schedule(a_2 task, long delayNanos) {
        ready.add(new Object[]{task, System.nanoTime() + delayNanos});
    }

    /** The next task whose time has come, or null when none is. */
    public synchronized a_2 b() {
        Object[] next = ready.peek();
        if (next == null || (long) next[1] > System.nanoTime()) {
            return null;
        }
        return (a_2) ready.poll()[0];
    }

    public static void a(c_2 runner, a_2 task, long delayNanos, boolean reschedule) {
        if (reschedule && delayNanos != -1L) {
            runner.schedule(task, delayNanos);
        }
    }
}
