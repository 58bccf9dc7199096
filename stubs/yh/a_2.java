/*
 * Replacement for OpenTelemetry's LoggerConfig, as the merged library piece app/telemetry names it yh.a_2: whether the
 * logger is enabled.
 */
package yh;

public final class a_2 {
    public final boolean enabled;

    public a_2(boolean enabled) {
        this.enabled = enabled;
    }
}
