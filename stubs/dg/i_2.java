/*
 * Replacement for OpenTelemetry's Severity, as the merged library piece app/telemetry names it dg.i_2: a severity
 * number.
 */
package dg;

public final class i_2 {
    public final int severityNumber;

    public i_2(int severityNumber) {
        this.severityNumber = severityNumber;
    }
}
