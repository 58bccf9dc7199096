/*
 * Replacement for a media3 spherical surface listener, as the merged library piece app/dispatch/DispatchRunnable reads
 * it (player.ListenerEntry): the player whose video output it is.
 */
package player;

public final class ListenerEntry {
    public final VideoOutput player;

    public ListenerEntry(VideoOutput player) {
        this.player = player;
    }

    public interface VideoOutput {
        void setVideoOutput(Object output);
    }
}
