/*
 * Keeps the latest state the YouTube player reports and uses it to choose between pause and play
 * when the given view is clicked. The constructor makes itself the view's click listener. state
 * changes only through onStateChange, so until the player reports a state it stays UNKNOWN and a
 * tap calls play.
 */
package ui.listeners;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * The trailer player's own controls (YouTube's are off): a tap on the custom layout plays or pauses the video.
 */
public final class PlayerControlsView extends AbstractYouTubePlayerListener implements View.OnClickListener {

    public final View view;
    public final YouTubePlayer player;
    public final YouTubePlayerView playerView;
    /**
     * Starts as UNKNOWN, which onClick treats like any state that is neither playing nor
     * buffering: a tap plays.
     */
    public PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNKNOWN;

    public PlayerControlsView(View view, YouTubePlayer player, YouTubePlayerView playerView) {
        this.view = view;
        this.player = player;
        this.playerView = playerView;
        view.setOnClickListener(this);
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        // BUFFERING counts as playing, so a tap while the video loads pauses it instead of calling
        // play again.
        if (state == PlayerConstants.PlayerState.PLAYING || state == PlayerConstants.PlayerState.BUFFERING) {
            player.pause();
        } else {
            player.play();
        }
    }
}
