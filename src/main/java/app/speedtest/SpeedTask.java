package app.speedtest;

/** The report step handed to UiTaskRunnable (kind 6 progress, kind 5 result). */
public final class SpeedTask {
    public SpeedCallback callback;
}
