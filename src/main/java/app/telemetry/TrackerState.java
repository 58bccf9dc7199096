/*
 * Shared holder handed to builders, carrying the source, a LogLimits supplier and the tracker.
 */
package app.telemetry;

import java.util.function.Supplier;

public final class TrackerState {
    /**
     * Volatile, so builders on other threads see writes without locking. TrackingEventBuilder.b()
     * skips emitting whenever this is non-null.
     */
    public volatile rh.b_2 current = null;
    public final Supplier provider;
    public final ii.a_2 source;
    public final TrackerService tracker;
    public final Object lock = new Object();

    public TrackerState(ii.a_2 source, Supplier provider, TrackerService trackerService) {
        this.source = source;
        this.provider = provider;
        this.tracker = trackerService;
    }
}
