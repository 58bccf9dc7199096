/*
 * Replacement for a media3 listener event that the merged library piece app/dispatch/DispatchRunnable sends
 * (analytics.EventTask(kind)).
 */
package analytics;

public final class EventTask {
    public final int kind;

    public EventTask(int kind) {
        this.kind = kind;
    }
}
