/*
 * Replacement for the export options that go with an OpenTelemetry export result (telemetry.ExportOptions), as the
 * merged library piece app/dispatch/DispatchRunnable takes them.
 */
package telemetry;

public final class ExportOptions {
    public final long timeoutMillis;

    public ExportOptions(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
