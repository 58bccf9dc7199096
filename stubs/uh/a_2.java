/*
 * Replacement for OpenTelemetry's generated SdkLogRecordData, as the merged library piece app/telemetry names it
 * uh.a_2: the fields of a finished log record.
 */
package uh;

/**
 * Unlike OpenTelemetry's generated AutoValue record, which rejects null required fields, this stub
 * stores every argument unchecked, without value equality.
 */
public final class a_2 implements vh.a_2 {
    public final ii.a_2 resource;
    public final rh.a_2 scope;
    public final long timestamp;
    public final long observedTimestamp;
    public final cg.b_2 spanContext;
    public final dg.i_2 severity;
    public final int totalAttributeCount;
    public final yf.a_2 attributes;
    public final xf.h_2 body;

    public a_2(ii.a_2 resource, rh.a_2 scope, long timestamp, long observedTimestamp, cg.b_2 spanContext, dg.i_2 severity,
            int totalAttributeCount, yf.a_2 attributes, xf.h_2 body) {
        this.resource = resource;
        this.scope = scope;
        this.timestamp = timestamp;
        this.observedTimestamp = observedTimestamp;
        this.spanContext = spanContext;
        this.severity = severity;
        this.totalAttributeCount = totalAttributeCount;
        this.attributes = attributes;
        this.body = body;
    }

    @Override
    public xf.h_2 getBody() {
        return body;
    }

    @Override
    public long getTimestampEpochNanos() {
        return timestamp;
    }
}
