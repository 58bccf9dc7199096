/*
 * Replacement for a media3 playback queue that the merged library piece app/tasks/TaskRunnable flushes
 * (app.playback.PlaybackQueue).
 */
package app.playback;

public interface PlaybackQueue {
    void flush();
}
