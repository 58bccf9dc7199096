/*
 * Replacement for media3's Player as the merged library piece app/dispatch2/TaskRunner reads its playback state
 * (lifecycle.Lifecycle).
 */
package lifecycle;

public interface Lifecycle {
    /** Glide's side: listeners told of start and stop. */
    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);

    /** The playback state (media3's Player.STATE_*); 1, idle, unless the player tells. */
    default int getState() {
        return 1;
    }
}
