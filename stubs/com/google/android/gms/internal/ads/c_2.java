/*
 * Replacement for OpenTelemetry's Span.fromContext, which the app's shrinker placed in a gms package and the merged
 * library piece app/telemetry calls as c_2.h(context).a: the span of a context, and its span context a.
 */
package com.google.android.gms.internal.ads;

public final class c_2 {
    public final cg.b_2 a;

    public c_2(cg.b_2 spanContext) {
        this.a = spanContext;
    }

    public static c_2 h(hg.a_2 context) {
        return new c_2(context.spanContext);
    }
}
