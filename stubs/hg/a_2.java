/*
 * Replacement for OpenTelemetry's Context, as the merged library piece app/telemetry names it hg.a_2: here it holds
 * the span context of the current span.
 */
package hg;

public final class a_2 {
    public static final a_2 ROOT = new a_2(cg.b_2.INVALID);
    public final cg.b_2 spanContext;

    public a_2(cg.b_2 spanContext) {
        this.spanContext = spanContext;
    }
}
