/*
 * Replacement for OpenTelemetry's Value (the body of a log record), as the merged library piece app/telemetry names it
 * xf.h_2.
 */
package xf;

public interface h_2 {
    Object getValue();
}
