package app.callbacks;

import com.lantabex.activity.ExoPlayerLiveActivity;

import java.net.CookieManager;

import androidx.media3.ui.PlayerView.ControllerVisibilityListener;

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
        // Records whether the controls are fully shown at this moment. It is false when there is no
        // controller.
        activity.suppressPlayToggle = activity.playerView.isControllerFullyVisible();

        if (!activity.playerLocked && activity.isTvBox && visibility == 0) {
            activity.playButton.requestFocus();
        }

    }
}
