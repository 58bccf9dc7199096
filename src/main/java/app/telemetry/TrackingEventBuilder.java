/*
 * Fluent builder that collects a level, body, timestamps and attributes through two parallel sets
 * of setters. b() packs them into a SnapshotBuilder and submits it to the tracker held by
 * TrackerState. The attribute set is created only on the first valid attribute and is capped at
 * 128 entries with a per-value length limit taken from LogLimits. If TrackerState's current value
 * is set, b() does nothing.
 */
package app.telemetry;

import fh.p_2;

import java.time.Instant;

import app.callbacks.d0_2;

import app.telemetry.k;

import x1.u_2;

public final class TrackingEventBuilder extends k implements dg.e_2 {
    public th.g_2 attributeSet;

    public TrackingEventBuilder(TrackerState eventBuilderState, rh.a_2 scope) {
        super(eventBuilderState, scope);
    }

    /**
     * Silently drops a null key, an empty key name or a null value. It also drops the key if the
     * converted key's name is empty.
     */
    public final void addAttributeValue(cg.g_2 attributeKey, Object value) {
        if (attributeKey == null || attributeKey.b.isEmpty() || value == null) {
            return;
        }
        zf.a_2 key = u_2.b(attributeKey);
        if (key.b.isEmpty()) {
            return;
        }
        // Lazy creation means a builder with no attributes passes null to SnapshotBuilder, which
        // then yields the default attributes and a count of 0.
        if (this.attributeSet == null) {
            LogLimits logLimits = b;
            // 128 matches the attribute count that LogLimits.toString reports; the second argument
            // is the per-value length limit.
            this.attributeSet = new th.g_2(128, logLimits.limit);
        }
        this.attributeSet.c(key, value);
    }

    @Override // dg.e_2
    public dg.e_2 a(String text) {
        super.i_4(text);
        return this;
    }

    @Override // dg.e_2
    public void b() {
        TrackerState eventBuilderState = a;
        // A non-null current value on the shared state suppresses the emit entirely.
        if (eventBuilderState.current != null) {
            return;
        }
        hg.a_2 context = p_2.a();
        // This time becomes the observed time, and the field d is passed as the record's
        // timestamp.
        long now = rh.d_2.a(true);
        TrackerService trackerService = eventBuilderState.tracker;
        LogLimits limits = (LogLimits) d0_2.g(eventBuilderState.provider);
        ii.a_2 source = eventBuilderState.source;
        rh.a_2 scope = c;
        long appCheckInit = d;
        cg.b_2 contextData = com.google.android.gms.internal.ads.c_2.h(context).a;
        // attributeSet may still be null here if no attribute was ever accepted.
        trackerService.submitTask(context, new SnapshotBuilder(source, scope, appCheckInit, now, contextData, e, f, attributeSet));
    }

    @Override // dg.e_2
    public dg.e_2 c(cg.g_2 attributeKey, Object value) {
        addAttributeValue(attributeKey, value);
        return this;
    }

    @Override // dg.e_2
    public dg.e_2 d(xf.d_2 attributes) {
        if (attributes != null && !attributes.isEmpty()) {
            // Null or empty attributes leave the builder unchanged.
            attributes.forEach(new ag.a_2(this, 0));
        }
        return this;
    }

    @Override // dg.e_2
    public dg.e_2 e(Instant instant) {
        super.l_4(instant);
        return this;
    }

    @Override // dg.e_2
    public dg.e_2 f(dg.i_2 level) {
        this.e = level;
        return this;
    }

    /**
     * The uh.k overrides mirror the dg.e_2 ones, so both interfaces write the same fields.
     */
    @Override // uh.k
    public k h_3(cg.g_2 attributeKey, Object value) {
        addAttributeValue(attributeKey, value);
        return this;
    }

    @Override // uh.k
    public k i_4(String text) {
        super.i_4(text);
        return this;
    }

    @Override // uh.k
    public k j(xf.g_2 body) {
        this.f = body;
        return this;
    }

    @Override // uh.k
    public k k_3(dg.i_2 level) {
        this.e = level;
        return this;
    }

    @Override // uh.k
    public k l_4(Instant instant) {
        super.l_4(instant);
        return this;
    }
}
