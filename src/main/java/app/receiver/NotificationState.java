/*
 * Records three flags about a received notification and derives from them whether it counts as
 * processed.
 */
package app.receiver;

public final class NotificationState {
    private boolean isDeniedByLifecycleCallback;
    private boolean isOneSignalPayload;
    private boolean isWorkManagerProcessing;

    /**
     * Returns false only for a OneSignal payload that was neither denied nor handed to
     * WorkManager. For example, a non-OneSignal payload gives true, and so does a denied OneSignal
     * one.
     */
    public final boolean isProcessed() {
        return (this.isOneSignalPayload && !this.isDeniedByLifecycleCallback && !this.isWorkManagerProcessing) ? false : true;
    }

    public final boolean isWorkManagerProcessing() {
        return this.isWorkManagerProcessing;
    }

    public final void setDeniedByLifecycleCallback(boolean value) {
        this.isDeniedByLifecycleCallback = value;
    }

    public final void setOneSignalPayload(boolean value) {
        this.isOneSignalPayload = value;
    }

    public final void setWorkManagerProcessing(boolean value) {
        this.isWorkManagerProcessing = value;
    }
}
