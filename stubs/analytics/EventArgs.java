/*
 * Replacement for the payload of a media3 analytics event that the merged library piece app/dispatch/DispatchRunnable
 * sends (analytics.EventArgs(kind)).
 */
package analytics;

public final class EventArgs {
    public final int kind;

    public EventArgs(int kind) {
        this.kind = kind;
    }
}
