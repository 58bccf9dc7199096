/*
 * Replacement for OpenTelemetry's SpanContext, as the merged library piece app/telemetry names it cg.b_2: the trace
 * and span ids a log record belongs to.
 */
package cg;

public final class b_2 {
    public static final b_2 INVALID = new b_2("00000000000000000000000000000000", "0000000000000000");
    public final String traceId;
    public final String spanId;

    public b_2(String traceId, String spanId) {
        this.traceId = traceId;
        this.spanId = spanId;
    }
}
