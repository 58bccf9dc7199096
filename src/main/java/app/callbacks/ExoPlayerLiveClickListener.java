/*
 * Handles every control click in the live player and picks the behaviour from the action code
 * given at construction. Each case works through the activity's public fields, such as the player,
 * player view, buttons and favourites helper. Channel cases read the shared AppConfig.eventQueue,
 * where the current channel sits at index AppConfig.failedRequestCount. Several cases change
 * player state first and then set a button icon to match.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import actions.AnimationEndAction;
import app.util.AppUtils;
import app.config.AppConfig;
import model.LiveChannel;
import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionParameters;

import com.lantabex.R;
import com.lantabex.activity.ExoPlayerLiveActivity;
import com.lantabex.activity.MultipleScreenActivity;
import com.lantabex.activity.SettingFormatActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;

import java.util.ArrayList;

public final class ExoPlayerLiveClickListener implements View.OnClickListener {

    public final int                    action;
    public final ExoPlayerLiveActivity  activity;

    public ExoPlayerLiveClickListener(ExoPlayerLiveActivity activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                ExoPlayerLiveRunnable finishTask = new ExoPlayerLiveRunnable(activity, 0);
                // With no lock overlay the finishing task runs at once. Otherwise it is handed on
                // only after a short pulse animation on the overlay.
                if (activity.lockOverlayContent == null) {
                    finishTask.run();
                    break;
                } else {
                    // Cancels any running animation and resets visibility, alpha and scale, so the
                    // pulse always starts from a full-size opaque overlay, even when clicked
                    // mid-animation.
                    activity.lockOverlayContent.animate().cancel();
                    activity.lockOverlayContent.setVisibility(View.VISIBLE);
                    activity.lockOverlayContent.setAlpha(1.0f);
                    activity.lockOverlayContent.setScaleX(1.0f);
                    activity.lockOverlayContent.setScaleY(1.0f);
                    // Grows the overlay to 110% over 140 ms, and the end action receives
                    // finishTask.
                    activity.lockOverlayContent.animate()
                            .scaleX(1.1f)
                            .scaleY(1.1f)
                            .setDuration(140)
                            .withEndAction(new AnimationEndAction(16, activity, finishTask))
                            .start();
                }
                break;

            case 1:
                // Swaps the reset button for previous and next, and shows the progress bar before
                // the current channel is played again.
                activity.resetButton.setVisibility(View.GONE);
                activity.previousButton.setVisibility(View.VISIBLE);
                activity.nextButton.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.playCurrentChannel();
                break;

            case 2:
                activity.playerView.hideController();
                break;

            case 3:
                // Flips play-when-ready from the current playing state. The icon is then chosen
                // from isPlaying() read after the change.
                activity.player.setPlayWhenReady(!activity.player.isPlaying());
                activity.playButton.setImageResource(activity.player.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
                break;

            case 4:
                ArrayList<LiveChannel> eventQueue = AppConfig.eventQueue;
                // With an empty queue the favourite button does nothing.
                if (!eventQueue.isEmpty()) {
                    boolean isFavorite = activity.favoritesHelper.isLiveSaved("fav_live", eventQueue.get(AppConfig.failedRequestCount).streamId);
                    AppDatabaseHelper favoritesHelper = activity.favoritesHelper;
                    // Works as a toggle: a saved stream is removed and an unsaved one is stored in
                    // the fav_live table.
                    if (isFavorite) {
                        String streamId = eventQueue.get(AppConfig.failedRequestCount).streamId;
                        if (streamId != null) {
                            try {
                                if (favoritesHelper.isLiveSaved("fav_live", streamId)) {
                                    // Deletes only the row that matches both this stream id and
                                    // the current session's user id. Rows of other users are not
                                    // touched.
                                    favoritesHelper.database.delete("fav_live", "stream_id=? AND user_id=?",
                                            new String[]{streamId, String.valueOf(favoritesHelper.session.getUserId())});
                                }
                            } catch (Exception e) {
                            }
                        }
                        activity.favoriteButton.setImageResource(R.drawable.ic_favorite_border);
                        Toast.makeText(activity, activity.getString(R.string.fav_remove_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // Stores the current channel object in fav_live through the helper, then
                        // shows the filled heart icon and a success toast.
                        favoritesHelper.addRecentLive("fav_live", eventQueue.get(AppConfig.failedRequestCount), 0);
                        activity.favoriteButton.setImageResource(R.drawable.ic_favorite);
                        Toast.makeText(activity, activity.getString(R.string.fav_success), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case 5:
                activity.previousChannel();
                break;

            case 6:
                activity.nextChannel();
                break;

            case 7:
                Intent intent = new Intent(activity, MultipleScreenActivity.class);
                intent.putExtra("is_player", true);
                // Passes the current channel's stream id to the multi-screen view, then finishes
                // this player.
                intent.putExtra("stream_id", ((LiveChannel) AppConfig.eventQueue.get(AppConfig.failedRequestCount)).streamId);
                activity.startActivity(intent);
                activity.finish();
                break;

            case 8:
                // Cycles scaleMode 1→2→3→1 using resize modes fill (3), zoom (4) and fit (0). Any
                // other scaleMode is reset to 1 and the resize mode is left as it was. Example: a
                // scaleMode of 2 sets zoom and becomes 3.
                if (activity.player != null && activity.playerView != null) {
                    switch (activity.scaleMode) {
                        case 1:
                            activity.playerView.setResizeMode(3);
                            activity.scaleMode = 2;
                            break;
                        case 2:
                            activity.playerView.setResizeMode(4);
                            activity.scaleMode = 3;
                            break;
                        case 3:
                            activity.playerView.setResizeMode(0);
                            activity.scaleMode = 1;
                            break;
                        default:
                            activity.scaleMode = 1;
                            break;
                    }
                    // Scaling with cropping is applied after every mode change, and the controller
                    // is shown again so the change is visible.
                    activity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    activity.playerView.showController();
                }
                break;

            case 9:
                activity.setMediaInfoVisible(true);
                break;

            case 10:
                activity.setMediaInfoVisible(false);
                break;

            case 11:
                Boolean debugMode = AppConfig.debugMode;
                activity.finish();
                break;

            case 12:
                activity.enterPip();
                break;

            case 13:
                activity.setChannelListVisible(true);
                break;

            case 14:
                // Track type 3 is the text (subtitle) type. The toggle flips whether it is
                // disabled, and it rebuilds from the current parameters so other track selections
                // stay as they are.
                TrackSelectionParameters trackGroupInfo = activity.player.getTrackSelectionParameters();
                if (!trackGroupInfo.disabledTrackTypes.contains(3)) {
                    TrackSelectionParameters.Builder builder = trackGroupInfo.buildUpon();
                    builder.setTrackTypeDisabled(3, true);
                    activity.player.setTrackSelectionParameters(builder.build());
                    // The outline icon marks subtitles as off; the filled icon below marks them as
                    // on.
                    activity.subtitleButton.setImageResource(R.drawable.ic_closed_captioning);
                } else {
                    TrackSelectionParameters.Builder builder = trackGroupInfo.buildUpon();
                    builder.setTrackTypeDisabled(3, false);
                    activity.player.setTrackSelectionParameters(builder.build());
                    activity.subtitleButton.setImageResource(R.drawable.ic_closed_captioning_fill);
                }
                break;

            case 15:
                // The boolean passed here and in the next case selects which track dialog the
                // activity shows.
                activity.showTrackDialog(false);
                break;

            case 16:
                activity.showTrackDialog(true);
                break;

            case 17:
                activity.startActivity(new Intent(activity, SettingFormatActivity.class));
                break;

            case 18:
                activity.handleBackPress();
                break;

            case 19:
                activity.handleBackPress();
                break;

            case 20:
                activity.showLockOverlay();
                break;

            default:
                // Any other action code toggles the screen lock, using the current playerLocked
                // value.
                activity.setScreenLocked(!activity.playerLocked);
                break;
        }
    }
}
