/*
 * Replacement for a media3 video overlay that the merged library piece app/callbacks/CallbackDispatcher releases
 * (overlay.OverlayHandle).
 */
package overlay;

public interface OverlayHandle {
    void release();
}
