package app.callbacks;

import com.lantabex.activity.ExoPlayerLiveActivity;

import java.net.CookieManager;

import n4.ControllerVisibilityListener;
import n4.MediaPlayer;

public final class PlayerVisibilityListener implements ControllerVisibilityListener {

    public final ExoPlayerLiveActivity activity;
    public PlayerVisibilityListener(ExoPlayerLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        CookieManager cookieManager = ExoPlayerLiveActivity.sharedCookieManager;
        ExoPlayerLiveActivity activity = this.activity;
        activity.pendingControlsHide = visibility == 0;
        MediaPlayer player = activity.playerView.player;
        // Records whether playback was running at this moment. It is false when there is no
        // player.
        activity.suppressPlayToggle = player != null && player.isPlaying();

        if (!activity.playerLocked && activity.isTvBox && visibility == 0) {
            activity.playButton.requestFocus();
        }

    }
}
