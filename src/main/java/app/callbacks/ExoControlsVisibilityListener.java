package app.callbacks;

import android.view.View;

import androidx.media3.ui.PlayerView;

import com.lantabex.R;
import com.lantabex.activity.ExoPlayerActivity;

import app.config.AppConfig;
import app.util.AppUtils;

/**
 * Listener for changes in the visibility of the controls in the ExoPlayer UI.
 * <p>
 * It shows or hides the toolbar and the next-episode button together with the controls,
 * hides them in picture-in-picture mode or while locked, and on TV boxes moves the focus
 * to the play/pause button when the controls appear.
 */
public final class ExoControlsVisibilityListener implements PlayerView.ControllerVisibilityListener, app.ui.list.CallbackListener {

    public final ExoPlayerActivity activity;

    /**
     * Constructor for the listener.
     *
     * @param activity The hosting activity containing the player and UI components.
     */
    public ExoControlsVisibilityListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the controls' visibility changes.
     *
     * @param visibility The new visibility of the controls (e.g., {@code View.VISIBLE}, {@code View.GONE}).
     */
    @Override
    public void onVisibilityChanged(int visibility) {
        // Only View.VISIBLE counts as visible, so INVISIBLE and GONE are both treated as hidden.
        activity.controlsVisible = visibility == View.VISIBLE;
        // With no player attached to the view, isLive is false.
        activity.isLive = activity.playerView.isControllerFullyVisible();

        if (activity.isInPipMode) {
            if (activity.toolbarView != null) {
                activity.toolbarView.setVisibility(View.INVISIBLE);
            }
            if ("episodes".equals(activity.playerType)) {
                if (activity.episodesNextButton != null && (activity.episodesNextButton.getVisibility() != View.GONE)) {
                    activity.episodesNextButton.setVisibility(View.GONE);
                }
            }
        } else if (activity.isLocked) {
            if (activity.toolbarView != null) {
                activity.toolbarView.setVisibility(View.GONE);
            }
            if ("episodes".equals(activity.playerType)) {
                if (activity.episodesNextButton != null) {
                    activity.episodesNextButton.setVisibility(View.GONE);
                }
            }
        }

        if (activity.toolbarView != null && !activity.isInPipMode && !activity.isLocked) {
            // The toolbar takes the same visibility value that the controls received.
            activity.toolbarView.setVisibility(visibility);
        }
        if ("episodes".equals(activity.playerType)) {
            // The next-episode button follows the controls only while requestCount + 1 is below the
            // episode count. For example, with 5 episodes it follows for counts 0 to 3, and at 4
            // it is left as it is.
            if (activity.episodesNextButton != null && !activity.isInPipMode && !activity.isLocked
                    && AppConfig.requestCount + 1 < AppConfig.pendingRequests.size()) {
                activity.episodesNextButton.setVisibility(visibility);
            }
        }

        // Focus moves only when the controls appear.
        if (activity.isTvBox && visibility == View.VISIBLE) {
            try {
                // If the layout has no exo_play_pause view, findViewById returns null and the
                // resulting exception is caught, so the callback still completes.
                activity.findViewById(R.id.exo_play_pause).requestFocus();
            } catch (Exception e) {
            }
        }
    }

    /** An episode picked in the player's episode list plays in place of the current one. */
    @Override
    public void onPositionSelected(int position) {
        AppConfig.requestCount = position;
        activity.setDialogVisible(false);
        activity.preparePlayer();
    }
}
