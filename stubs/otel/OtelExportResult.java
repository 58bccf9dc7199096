/*
 * Replacement for OpenTelemetry's CompletableResultCode of an export, as the merged library piece
 * app/dispatch/DispatchRunnable logs it (otel.OtelExportResult): success, or the failure under its lock.
 */
package otel;

public final class OtelExportResult {
    public final Object lock = new Object();
    public Throwable failure;
    private boolean success;

    public boolean isSuccess() {
        synchronized (lock) {
            return success;
        }
    }

    public void succeed() {
        synchronized (lock) {
            success = true;
        }
    }

    public void fail(Throwable error) {
        synchronized (lock) {
            failure = error;
        }
    }
}
