package app.callbacks;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.lantabex.activity.YouTubePlayerActivity;

import ui.listeners.PlayerControlsView;

/**
 * A listener for the readiness of the YouTube player in the {@link YouTubePlayerActivity}.
 * Once the player is ready, it attaches the custom controls and loads the given video.
 */
public final class YouTubeReadyListener extends AbstractYouTubePlayerListener {

    /**
     * Reference to the {@link YouTubePlayerActivity} that initiated the player.
     */
    public final YouTubePlayerActivity youTubePlayerActivity;

    /**
     * The view handed to the custom player controls.
     */
    public final View view;

    /**
     * The ID of the YouTube video to load once the player is ready.
     */
    public final String videoId;

    /**
     * Constructs a new {@link YouTubeReadyListener} with the given {@link YouTubePlayerActivity},
     * controls view, and video ID.
     *
     * @param youTubePlayerActivity The activity where the YouTube player is hosted.
     * @param view                  The view handed to the custom player controls.
     * @param videoId               The ID of the YouTube video to be loaded.
     */
    public YouTubeReadyListener(YouTubePlayerActivity youTubePlayerActivity, View view, String videoId) {
        this.youTubePlayerActivity = youTubePlayerActivity;
        this.view = view;
        this.videoId = videoId;
    }

    /**
     * Called when the YouTube player is ready to be used.
     *
     * @param youTubePlayer The initialized player instance.
     */
    @Override
    public final void onReady(YouTubePlayer youTubePlayer) {

        // Attach the custom control view to the player.
        YouTubePlayerView playerView = youTubePlayerActivity.playerView;
        PlayerControlsView customControlView;
        customControlView = new PlayerControlsView(view, youTubePlayer, playerView);
        // The custom controls are attached even when videoId is null; in that case nothing is
        // loaded.
        youTubePlayer.addListener(customControlView);

        // Load the video if the videoId is provided.
        if (videoId != null) {
            Lifecycle lifecycle = youTubePlayerActivity.getLifecycle();

            // Autoplay is true only while the activity is RESUMED. In any earlier state, such as
            // STARTED, the video is loaded without playing. The cast requires getLifecycle to
            // return a LifecycleRegistry.
            boolean autoplay = ((LifecycleRegistry) lifecycle).getCurrentState() == Lifecycle.State.RESUMED;

            // Load the video, telling whether the activity is resumed
            YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, lifecycle, videoId, 0.0F);
        }
    }
}
