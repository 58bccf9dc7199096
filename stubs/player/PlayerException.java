/*
 * Replacement for media3's ExoPlaybackException, as the merged library piece app/dispatch/DispatchRunnable catches it
 * (player.PlayerException).
 */
package player;

public class PlayerException extends Exception {
    public PlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
