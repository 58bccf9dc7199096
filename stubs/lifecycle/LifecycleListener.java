/*
 * Replacement for Glide's LifecycleListener, as the merged library piece shape/corner/PlaybackSupport starts it
 * (lifecycle.LifecycleListener).
 */
package lifecycle;

public interface LifecycleListener {
    void onStart();
}
