/*
 * Captures a log record's fields together with an optional attribute store and turns them into an
 * immutable uh.a_2. Both reading the attributes and building the record take the same lock, so the
 * store is read consistently during one build.
 */
package app.telemetry;

public final class SnapshotBuilder extends uh.o_2 {
    public final th.g_2 attributeStore;
    /**
     * Guards every read of attributeStore in this class.
     */
    public final Object lock = new Object();

    public SnapshotBuilder(ii.a_2 source, rh.a_2 scope, long timestamp, long observedAt, cg.b_2 contextData, dg.i_2 level, xf.g_2 body, th.g_2 attributeStore) {
        // The parent receives null in its final slot; the attributes live in attributeStore
        // instead.
        super(source, scope, timestamp, observedAt, contextData, level, body, null);
        this.attributeStore = attributeStore;
    }

    /**
     * With no store, this returns the shared yf.a_2.w value instead of null.
     */
    public final yf.a_2 resolveAttributes() {
        synchronized (this.lock) {
            th.g_2 store = this.attributeStore;
            if (store != null) {
                return store.b();
            }
            return yf.a_2.w;
        }
    }

    @Override // uh.o_2
    public vh.a_2 b() {
        synchronized (this.lock) {
            ii.a_2 source = this.a;
            rh.a_2 scope = this.b;
            long timestamp = this.c;
            long observedAt = this.d;
            cg.b_2 contextData = this.e;
            dg.i_2 level = this.f;
            xf.h_2 body = this.g;
            yf.a_2 attributes = resolveAttributes();
            th.g_2 store = this.attributeStore;
            // The store's u value is passed through, and 0 is passed when no attributes were ever
            // added.
            return new uh.a_2(source, scope, timestamp, observedAt, contextData, level, store == null ? 0 : store.u, attributes, body);
        }
    }
}
