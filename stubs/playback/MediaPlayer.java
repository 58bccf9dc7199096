/*
 * Replacement for a media3 player part that the merged library piece app/dispatch/DispatchRunnable deactivates
 * (playback.MediaPlayer).
 */
package playback;

public interface MediaPlayer {
    void setActive(boolean active);
}
