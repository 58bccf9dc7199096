/*
 * Replacement for a library listener told once that a value was cleared, as the merged library piece
 * app/dispatch/DispatchRunnable tells it (media.OnClearedListener).
 */
package media;

public interface OnClearedListener {
    void onCleared(Object value);
}
