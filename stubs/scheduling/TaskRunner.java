/*
 * Replacement for OkHttp's internal TaskRunner.INSTANCE, as the merged library piece app/callbacks/DispatchHolder
 * gives it to a connection pool (scheduling.TaskRunner): it makes queues.
 */
package scheduling;

public final class TaskRunner {
    public static final TaskRunner INSTANCE = new TaskRunner();

    public Queue newQueue() {
        return new Queue();
    }

    /** A queue of tasks; cancelAll drops them. */
    public static final class Queue {
        public final java.util.List<Runnable> tasks = new java.util.ArrayList<>();

        public void cancelAll() {
            tasks.clear();
        }
    }
}
