/*
 * Replacement for the ordinal helper of OpenTelemetry's exporter mode enum, which the merged library piece
 * app/stream/parser/StreamAdapter calls as z.f_2.d(mode): the mode (1-based) to 0 or 1.
 */
package z;

public final class f_2 {
    public static int d(int mode) {
        if (mode <= 0) {
            throw null;
        }
        return mode - 1;
    }
}
