/*
 * Replacement for a library action that the merged library piece app/ui/callbacks/UiTaskRunnable runs later
 * (app.tasks.DeferredAction).
 */
package app.tasks;

public interface DeferredAction {
    void execute();
}
