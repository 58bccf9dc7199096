/*
 * Replacement for OpenTelemetry's Severity, as the merged library piece app/media/core/MultiRoleWrapper names it
 * (logs.SeverityLevel).
 */
package logs;

public enum SeverityLevel {
    FATAL
}
