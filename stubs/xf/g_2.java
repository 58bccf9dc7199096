/*
 * Replacement for OpenTelemetry's string Value (the body of a log record), as the merged library piece app/telemetry
 * names it xf.g_2.
 */
package xf;

public final class g_2 implements h_2 {
    public final String value;

    public g_2(String value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
