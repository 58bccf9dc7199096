/*
 * Replacement for a library stream callback that the merged library piece app/dispatch/DispatchRunnable completes
 * (media.StreamCallback).
 */
package media;

public interface StreamCallback {
    void complete(Object result);
}
