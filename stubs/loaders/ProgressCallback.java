/*
 * Replacement for the image request listener (a progress shown while loading) that the merged library piece
 * app/callbacks/DispatchHolder implements as loaders.ProgressCallback: hideLoading when the image is there, onDone
 * when the request ends.
 */
package loaders;

public interface ProgressCallback {
    void hideLoading();

    void onDone();
}
