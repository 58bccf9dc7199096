/*
 * Replacement for OpenTelemetry's package-private SdkLogger, as the merged library piece app/telemetry names it
 * uh.l_2: a() starts a log record.
 */
package uh;

import app.telemetry.TrackerState;
import app.telemetry.TrackingEventBuilder;

public class l_2 {
    public final TrackerState state;
    public final rh.a_2 scope;
    public final yh.a_2 config;

    public l_2(TrackerState state, rh.a_2 scope, yh.a_2 config) {
        this.state = state;
        this.scope = scope;
        this.config = config;
    }

    public dg.e_2 a() {
        return new TrackingEventBuilder(state, scope);
    }
}
