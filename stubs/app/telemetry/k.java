/*
 * Replacement for OpenTelemetry's package-private SdkLogRecordBuilder, which the merged library piece
 * app/telemetry/TrackingEventBuilder extends as app.telemetry.k: the fields of the log record being built (a its
 * state, b its limits, c its scope, d its timestamp, e its severity, f its body).
 */
package app.telemetry;

import java.time.Instant;
import java.util.concurrent.TimeUnit;

public class k {
    public final TrackerState a;
    public final LogLimits b;
    public final rh.a_2 c;
    public long d;
    public dg.i_2 e;
    public xf.g_2 f;

    public k(TrackerState state, rh.a_2 scope) {
        this.a = state;
        this.b = (LogLimits) state.provider.get();
        this.c = scope;
    }

    public k h_3(cg.g_2 key, Object value) {
        return this;
    }

    public k i_4(String body) {
        this.f = new xf.g_2(body);
        return this;
    }

    public k j(xf.g_2 body) {
        this.f = body;
        return this;
    }

    public k k_3(dg.i_2 severity) {
        this.e = severity;
        return this;
    }

    public k l_4(Instant instant) {
        this.d = TimeUnit.SECONDS.toNanos(instant.getEpochSecond()) + instant.getNano();
        return this;
    }
}
