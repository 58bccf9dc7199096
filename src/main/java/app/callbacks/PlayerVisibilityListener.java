package app.callbacks;

import android.view.View;

import com.lantabex.activity.ExoPlayerLiveActivity;

import androidx.media3.ui.PlayerView.ControllerVisibilityListener;

public final class PlayerVisibilityListener implements ControllerVisibilityListener, app.ui.list.CallbackListener {

    public final ExoPlayerLiveActivity activity;
    public PlayerVisibilityListener(ExoPlayerLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        ExoPlayerLiveActivity activity = this.activity;
        activity.pendingControlsHide = visibility == View.VISIBLE;
        // Records whether the controls are fully shown at this moment. It is false when there is no
        // controller.
        activity.suppressPlayToggle = activity.playerView.isControllerFullyVisible();

        if (!activity.playerLocked && activity.isTvBox && visibility == View.VISIBLE) {
            activity.playButton.requestFocus();
        }

    }

    /** A channel picked in the player's channel list plays in the rebuilt screen, as next and previous do. */
    @Override
    public void onPositionSelected(int position) {
        app.config.AppConfig.failedRequestCount = position;
        activity.recreate();
    }
}
