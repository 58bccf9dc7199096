/*
 * Replacement for a media3 counter that the merged library piece app/callbacks/DispatchRunnable counts down
 * (app.media.video.CounterTask).
 */
package app.media.video;

public final class CounterTask {
    public int pendingCount;
}
