/*
 * Replacement for a media3 playback part that the merged library piece app/tasks/TaskRunnable refreshes
 * (app.playback.PlaybackEngine).
 */
package app.playback;

public interface PlaybackEngine {
    void refresh();
}
