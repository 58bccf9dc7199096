/*
 * Replacement for an image request listener (Glide's RequestListener, as Picasso's Callback here) that the merged
 * library piece app/callbacks/CallbackDispatcher implements as video.RenderCallback: hideLoading when the image loads,
 * hideProgress when it fails, onFailure for a playback failure.
 */
package video;

public interface RenderCallback extends com.squareup.picasso.Callback {
    void hideLoading();

    void hideProgress();

    void onFailure(common.PlaybackError error);

    @Override
    default void onSuccess() {
        hideLoading();
    }

    @Override
    default void onError(Exception e) {
        hideProgress();
    }
}
