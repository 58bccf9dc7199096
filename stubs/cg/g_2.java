/*
 * Replacement for OpenTelemetry's AttributeKey, as the merged library piece app/telemetry names it cg.g_2: its key
 * name is b.
 */
package cg;

public final class g_2 {
    public final String b;

    public g_2(String key) {
        this.b = key;
    }
}
