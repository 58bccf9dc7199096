/*
 * Replacement for OpenTelemetry's Context.current(), which the merged library piece app/telemetry calls as fh.p_2.a():
 * the context of this thread.
 */
package fh;

public final class p_2 {
    public static final ThreadLocal<hg.a_2> CURRENT = ThreadLocal.withInitial(() -> hg.a_2.ROOT);

    public static hg.a_2 a() {
        return CURRENT.get();
    }
}
