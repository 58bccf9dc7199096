/*
 * Replacement for a media3 surface that the merged library piece app/dispatch/DispatchRunnable updates
 * (playback.PlayerSurface).
 */
package playback;

public interface PlayerSurface {
    void update();
}
