/*
 * Replacement for an image request listener (Glide's RequestListener, as Picasso's Callback here) that the merged
 * library piece app/callbacks/DispatchHolder implements as loaders.ProgressCallback: hideLoading when the image is
 * loaded, onDone when it failed.
 */
package loaders;

public interface ProgressCallback extends com.squareup.picasso.Callback {
    void hideLoading();

    void onDone();

    @Override
    default void onSuccess() {
        hideLoading();
    }

    @Override
    default void onError(Exception e) {
        onDone();
    }
}
