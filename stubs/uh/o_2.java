/*
 * Replacement for OpenTelemetry's package-private SdkReadWriteLogRecord, as the merged library piece app/telemetry
 * names it uh.o_2: the fields a to g of a log record, and b() its finished data.
 */
package uh;

public class o_2 {
    public final ii.a_2 a;
    public final rh.a_2 b;
    public final long c;
    public final long d;
    public final cg.b_2 e;
    public final dg.i_2 f;
    public final xf.g_2 g;
    public final th.g_2 h;

    public o_2(ii.a_2 resource, rh.a_2 scope, long timestamp, long observedTimestamp, cg.b_2 spanContext, dg.i_2 severity,
            xf.g_2 body, th.g_2 attributes) {
        this.a = resource;
        this.b = scope;
        this.c = timestamp;
        this.d = observedTimestamp;
        this.e = spanContext;
        this.f = severity;
        this.g = body;
        this.h = attributes;
    }

    public vh.a_2 b() {
        return new uh.a_2(a, b, c, d, e, f, h == null ? 0 : h.u, h == null ? yf.a_2.w : h.b(), g);
    }
}
