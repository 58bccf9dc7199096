/*
 * Replacement for a media3 video frame callback, as the merged library piece app/callbacks/CallbackDispatcher
 * implements it (video.RenderCallback): the loading indicators hide, or a failure is told.
 */
package video;

public interface RenderCallback {
    void hideLoading();

    void hideProgress();

    void onFailure(common.PlaybackError error);
}
