/*
 * Replacement for a library action queue that the merged library piece app/tasks/TaskRunnable drains
 * (app.actions.QueuedAction.process): runs the queued tasks in order.
 */
package app.actions;

import java.util.ArrayDeque;

public final class QueuedAction {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public static void process(QueuedAction action) {
        Runnable next;
        while ((next = action.queue.poll()) != null) {
            next.run();
        }
    }
}
