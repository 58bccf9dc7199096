/*
 * Replacement for a library task that the merged library piece app/media/core/MultiRoleWrapper runs
 * (task.PendingTask).
 */
package task;

public interface PendingTask {
    void run();
}
