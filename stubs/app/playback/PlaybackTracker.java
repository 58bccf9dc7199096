/*
 * Replacement for a media3 playback tracker whose pending index the merged library piece app/tasks/TaskRunnable resets
 * (app.playback.PlaybackTracker).
 */
package app.playback;

public final class PlaybackTracker {
    public int pendingIndex = -1;
}
