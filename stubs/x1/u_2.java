/*
 * Replacement for OpenTelemetry's internal InternalAttributeKeyImpl.create, which the merged library piece
 * app/telemetry/TrackingEventBuilder calls as x1.u_2.b(key).
 */
package x1;

public final class u_2 {
    public static zf.a_2 b(cg.g_2 key) {
        return new zf.a_2(key.b == null ? "" : key.b);
    }
}
