/*
 * Replacement for Glide's LifecycleOwner-like host that the merged library piece shape/corner/PlaybackSupport declares
 * it is (lifecycle.LifecycleHost); it has no member called.
 */
package lifecycle;

public interface LifecycleHost {
}
