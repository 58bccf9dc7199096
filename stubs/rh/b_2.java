/*
 * Replacement for OpenTelemetry's CompletableResultCode (the outcome of a flush or shutdown), as the merged library
 * pieces app/telemetry name it rh.b_2.
 */
package rh;

public final class b_2 {
    private volatile Boolean success;

    public b_2 succeed() {
        success = Boolean.TRUE;
        return this;
    }

    public b_2 fail() {
        success = Boolean.FALSE;
        return this;
    }

    public boolean isDone() {
        return success != null;
    }

    public boolean isSuccess() {
        return Boolean.TRUE.equals(success);
    }
}
