/*
 * Replacement for the name helper of OpenTelemetry's exporter mode enum, which the merged library piece
 * app/stream/parser/StreamAdapter calls as p1.a_2.u(mode).
 */
package p1;

public final class a_2 {
    public static String u(int mode) {
        return mode == 1 ? "LEGACY" : mode == 2 ? "SEMCONV" : "null";
    }
}
