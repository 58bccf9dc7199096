/*
 * Replacement for a OneSignal telemetry component interface that the merged library piece
 * app/media/core/MultiRoleWrapper implements (telemetry.TelemetryComponent): runs tasks, and whether it handles an
 * event.
 */
package telemetry;

public interface TelemetryComponent {
    void runTask(task.PendingTask task);

    boolean shouldHandle(event.EventEntry entry);
}
