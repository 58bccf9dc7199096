/*
 * Relays Media3 player events from one of four multi-screen slots to MultipleScreenActivity, with
 * index choosing the slot: 0, 1, 2, and any other value for the fourth. Only onPlayerError and
 * onPlaybackStateChanged act; each other override reads index and returns. Errors drive a per-slot
 * retry counter kept on the activity: below 5 the counter is raised and a delayed TaskRunnable is
 * posted, otherwise the player is released and the slot's error view takes its place. A ready
 * state resets that counter to 1 and reveals the slot's views, so a slot that recovers starts its
 * retries afresh.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import com.lantabex.R;
import com.lantabex.activity.MultipleScreenActivity;

import java.util.List;

import app.tasks.TaskRunnable;

/**
 * Each instance is tied to one slot for life because both fields are final; it updates the views
 * and counter of slot index whatever player it is attached to, so it belongs on the player of the
 * matching slot.
 */
public final class MultiScreenPlayerListener implements Player.Listener {
    /**
     * Slot selector: 0, 1 and 2 pick the first three slots in both switches below, and every other
     * value, negative ones included, falls to the default branch and the fourth slot's fields.
     */
    public final int index;
    /**
     * Activity that owns all four players, their retry counters and their views; the listener
     * reads and writes those fields directly and keeps no state of its own.
     */
    public final MultipleScreenActivity activity;

    public MultiScreenPlayerListener(MultipleScreenActivity multipleScreenActivity, int i) {
        this.index = i;
        this.activity = multipleScreenActivity;
    }

    private final void handleIntA(int value) {
    }

    private final void handleTrackA0(Metadata track) {
    }

    private final void handleIntPairA1(int first, int second) {
    }

    private final void handleTrackB0(Metadata track) {
    }

    private final void handleIntPairB1(int first, int second) {
    }

    private final void handleIntBoolC0(int value, boolean flag) {
    }

    private final void handleItemC1(Timeline item, int value) {
    }

    private final void handleIntBoolD0(int value, boolean flag) {
    }

    private final void handleItemD1(Timeline item, int value) {
    }

    private final void handleIntBoolE0(int value, boolean flag) {
    }

    private final void handleItemE1(Timeline item, int value) {
    }

    private final void handleIntF(int value) {
    }

    private final void handleIntBoolF0(int value, boolean flag) {
    }

    private final void handleItemF1(Timeline item, int value) {
    }

    private final void handleErrorG0(PlaybackParameters error) {
    }

    private final void handleEventG1(TrackSelectionParameters event) {
    }

    private final void handleErrorH0(PlaybackParameters error) {
    }

    private final void handleEventH1(TrackSelectionParameters event) {
    }

    private final void handleIntI(int value) {
    }

    private final void handleErrorI0(PlaybackParameters error) {
    }

    private final void handleEventI1(TrackSelectionParameters event) {
    }

    private final void handleInfoJ(Player.Commands info) {
    }

    private final void handleErrorJ0(PlaybackParameters error) {
    }

    private final void handleEventJ1(TrackSelectionParameters event) {
    }

    private final void handleIntK0(int value) {
    }

    private final void handleEventK1(Tracks event) {
    }

    private final void handleIntL0(int value) {
    }

    private final void handleEventL1(Tracks event) {
    }

    private final void handleInfoM(Player.Commands info) {
    }

    private final void handleIntM0(int value) {
    }

    private final void handleEventM1(Tracks event) {
    }

    private final void handleInfoN(Player.Commands info) {
    }

    private final void handleIntN0(int value) {
    }

    private final void handleEventN1(Tracks event) {
    }

    private final void handleFailureO0(PlaybackException failure) {
    }

    private final void handleSizeO1(VideoSize size) {
    }

    private final void handleFailureP0(PlaybackException failure) {
    }

    private final void handleSizeP1(VideoSize size) {
    }

    private final void handleFailureQ0(PlaybackException failure) {
    }

    private final void handleSizeQ1(VideoSize size) {
    }

    private final void handleFailureR0(PlaybackException failure) {
    }

    private final void handleSizeR1(VideoSize size) {
    }

    private final void handleListS(List list) {
    }

    private final void handleIntBoolS0(int value, boolean flag) {
    }

    private final void handleFloatS1(float value) {
    }

    private final void handleCuesT(CueGroup cues) {
    }

    private final void handleIntBoolT0(int value, boolean flag) {
    }

    private final void handleFloatT1(float value) {
    }

    private final void handleListU(List list) {
    }

    private final void handleIntBoolU0(int value, boolean flag) {
    }

    private final void handleFloatU1(float value) {
    }

    private final void handleCuesV(CueGroup cues) {
    }

    private final void handleIntBoolV0(int value, boolean flag) {
    }

    private final void handleFloatV1(float value) {
    }

    private final void handleListW(List list) {
    }

    private final void handleConfigW0(MediaMetadata config) {
    }

    private final void handleCuesX(CueGroup cues) {
    }

    private final void handleConfigX0(MediaMetadata config) {
    }

    private final void handleListY(List list) {
    }

    private final void handleConfigY0(MediaMetadata config) {
    }

    private final void handleCuesZ(CueGroup cues) {
    }

    private final void handleConfigZ0(MediaMetadata config) {
    }

    private final void handleTracksA0(Player.Events tracks) {
    }

    private final void handleIntA1(int value) {
    }

    private final void handleTracksB0(Player.Events tracks) {
    }

    private final void handlePositionB1(int value, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void handleTracksC0(Player.Events tracks) {
    }

    private final void handleIntC1(int value) {
    }

    private final void handleTracksD0(Player.Events tracks) {
    }

    private final void handlePositionD1(int value, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void handleBoolE0(boolean flag) {
    }

    private final void handleIntE1(int value) {
    }

    private final void handleBoolF0(boolean flag) {
    }

    private final void handlePositionF1(int value, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void handleBoolG0(boolean flag) {
    }

    private final void handleIntG1(int value) {
    }

    private final void handleBoolH0(boolean flag) {
    }

    private final void handlePositionH1(int value, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void handleBoolI0(boolean flag) {
    }

    private final void handleVoidI1() {
    }

    private final void handleBoolJ0(boolean flag) {
    }

    private final void handleVoidJ1() {
    }

    private final void handleBoolK0(boolean flag) {
    }

    private final void handleVoidK1() {
    }

    private final void handleBoolL0(boolean flag) {
    }

    private final void handleVoidL1() {
    }

    private final void handleBoolM0(boolean flag) {
    }

    private final void handleIntM1(int value) {
    }

    private final void handleBoolN0(boolean flag) {
    }

    private final void handleIntN1(int value) {
    }

    private final void handleBoolO0(boolean flag) {
    }

    private final void handleIntO1(int value) {
    }

    private final void handleBoolP0(boolean flag) {
    }

    private final void handleIntP1(int value) {
    }

    private final void handleIntItemQ0(int value, MediaItem item) {
    }

    private final void handleBoolQ1(boolean flag) {
    }

    private final void handleIntItemR0(int value, MediaItem item) {
    }

    private final void handleBoolR1(boolean flag) {
    }

    private final void handleInfoS(AudioAttributes info) {
    }

    private final void handleIntItemS0(int value, MediaItem item) {
    }

    private final void handleBoolS1(boolean flag) {
    }

    private final void handleInfoT(AudioAttributes info) {
    }

    private final void handleIntItemT0(int value, MediaItem item) {
    }

    private final void handleBoolT1(boolean flag) {
    }

    private final void handleConfigU0(MediaMetadata config) {
    }

    private final void handleBoolU1(boolean flag) {
    }

    private final void handleInfoV(AudioAttributes info) {
    }

    private final void handleConfigV0(MediaMetadata config) {
    }

    private final void handleBoolV1(boolean flag) {
    }

    private final void handleConfigW0b(MediaMetadata config) {
    }

    private final void handleBoolW1(boolean flag) {
    }

    private final void handleInfoX(AudioAttributes info) {
    }

    private final void handleConfigX0b(MediaMetadata config) {
    }

    private final void handleBoolX1(boolean flag) {
    }

    private final void handleTrackY0(Metadata track) {
    }

    private final void handleIntPairY1(int first, int second) {
    }

    private final void handleIntZ(int value) {
    }

    private final void handleTrackZ0(Metadata track) {
    }

    private final void handleIntPairZ1(int first, int second) {
    }

    /**
     * This override and the others that only copy index into a local change nothing, so these
     * player events leave every slot's views and counters as they are.
     */
    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters event) {
        int index = this.index;
    }

    @Override
    public final void onRenderedFirstFrame() {
        int index = this.index;
    }

    @Override
    public final void onCues(List list) {
        int index = this.index;
    }

    @Override
    public final void onDeviceVolumeChanged(int value, boolean flag) {
        int index = this.index;
    }

    /**
     * Runs on each playback error of the slot's player. The isFinishing check comes first, so an
     * error that arrives while the screen is closing posts no retry, shows no toast and touches no
     * views.
     */
    @Override
    public final void onPlayerError(PlaybackException error) {
        int index = this.index;
        MultipleScreenActivity multipleScreenActivity = this.activity;
        // Retry up to five times, then release the player and show the error view
        switch (index) {
            case 0:
                if (!multipleScreenActivity.isFinishing()) {
                    // Each slot has its own counter on the activity, so one failing stream cannot
                    // use up the retries of another slot.
                    int count = multipleScreenActivity.retryCountOne;
                    // Worked example from the reset value 1: errors that find 1, 2, 3 and 4 retry
                    // and raise it to 2, 3, 4 and 5; the next error finds 5 and gives up, so four
                    // retries happen between a reset and the give-up.
                    if (count < 5) {
                        multipleScreenActivity.retryCountOne = count + 1;
                        // The toast shows the count after it was raised, so an error that found 2
                        // shows "Playback error - 3/5 ", trailing space included.
                        Toast.makeText(multipleScreenActivity, "Playback error - " + multipleScreenActivity.retryCountOne + "/5 ", Toast.LENGTH_SHORT).show();
                        // The retry is not run inline: a TaskRunnable carrying this listener and
                        // code 23 is posted on the main looper 600 ms later, giving a short pause
                        // before the slot is touched again. Slots two, three and four post codes
                        // 24, 25 and 26.
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 23), 600);
                        return;
                    }
                    // Reset to 1, the same value written on a ready state, so if errors come again
                    // for this slot the count restarts from the same point.
                    multipleScreenActivity.retryCountOne = 1;
                    // Released through the activity's static helper, passing this slot's own
                    // player field.
                    MultipleScreenActivity.releasePlayer(multipleScreenActivity.playerOne);
                    // The spinner is hidden because the slot has stopped loading and now shows its
                    // error view instead.
                    multipleScreenActivity.progressOne.setVisibility(View.GONE);
                    multipleScreenActivity.errorViewOne.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the frame's layout space, while GONE below removes the player
                    // view from layout.
                    multipleScreenActivity.findViewById(R.id.vw_player_one).setVisibility(View.INVISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_one).setVisibility(View.GONE);
                    // The error's own message is shown after
                    // the view swap.
                    Toast.makeText(multipleScreenActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            // Slot two repeats slot one's steps with retryCountTwo, playerTwo, its own views and
            // retry code 24; its view ids are spelled vw_player_tow and player_tow.
            case 1:
                if (!multipleScreenActivity.isFinishing()) {
                    int count = multipleScreenActivity.retryCountTwo;
                    if (count < 5) {
                        multipleScreenActivity.retryCountTwo = count + 1;
                        Toast.makeText(multipleScreenActivity, "Playback error - " + multipleScreenActivity.retryCountTwo + "/5 ", Toast.LENGTH_SHORT).show();
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 24), 600);
                        return;
                    }
                    multipleScreenActivity.retryCountTwo = 1;
                    MultipleScreenActivity.releasePlayer(multipleScreenActivity.playerTwo);
                    multipleScreenActivity.progressTwo.setVisibility(View.GONE);
                    multipleScreenActivity.errorViewTwo.setVisibility(View.VISIBLE);
                    multipleScreenActivity.findViewById(R.id.vw_player_tow).setVisibility(View.INVISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_tow).setVisibility(View.GONE);
                    Toast.makeText(multipleScreenActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            // Slot three: the same steps with retryCountThree, playerThree, its own views and
            // retry code 25.
            case 2:
                if (!multipleScreenActivity.isFinishing()) {
                    int count = multipleScreenActivity.retryCountThree;
                    if (count < 5) {
                        multipleScreenActivity.retryCountThree = count + 1;
                        Toast.makeText(multipleScreenActivity, "Playback error - " + multipleScreenActivity.retryCountThree + "/5 ", Toast.LENGTH_SHORT).show();
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 25), 600);
                        return;
                    }
                    multipleScreenActivity.retryCountThree = 1;
                    MultipleScreenActivity.releasePlayer(multipleScreenActivity.playerThree);
                    multipleScreenActivity.progressThree.setVisibility(View.GONE);
                    multipleScreenActivity.errorViewThree.setVisibility(View.VISIBLE);
                    multipleScreenActivity.findViewById(R.id.vw_player_three).setVisibility(View.INVISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_three).setVisibility(View.GONE);
                    Toast.makeText(multipleScreenActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            // Fourth slot, reached by index 3 and by any value outside 0 to 2: the same steps with
            // retryCountFour, playerFour and retry code 26.
            default:
                if (!multipleScreenActivity.isFinishing()) {
                    int count = multipleScreenActivity.retryCountFour;
                    if (count < 5) {
                        multipleScreenActivity.retryCountFour = count + 1;
                        Toast.makeText(multipleScreenActivity, "Playback error - " + multipleScreenActivity.retryCountFour + "/5 ", Toast.LENGTH_SHORT).show();
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 26), 600);
                        return;
                    }
                    multipleScreenActivity.retryCountFour = 1;
                    MultipleScreenActivity.releasePlayer(multipleScreenActivity.playerFour);
                    multipleScreenActivity.progressFour.setVisibility(View.GONE);
                    multipleScreenActivity.errorViewFour.setVisibility(View.VISIBLE);
                    multipleScreenActivity.findViewById(R.id.vw_player_four).setVisibility(View.INVISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_four).setVisibility(View.GONE);
                    Toast.makeText(multipleScreenActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onTimelineChanged(Timeline item, int value) {
        int index = this.index;
    }

    @Override
    public final void onSurfaceSizeChanged(int first, int second) {
        int index = this.index;
    }

    @Override
    public final void onMetadata(Metadata track) {
        int index = this.index;
    }

    /**
     * onEvents only reads index too; all of the slot's reactions live in onPlayerError and
     * onPlaybackStateChanged.
     */
    @Override
    public final void onEvents(Player player, Player.Events tracks) {
        int index = this.index;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes info) {
        int index = this.index;
    }

    @Override
    public final void onIsPlayingChanged(boolean flag) {
        int index = this.index;
    }

    @Override
    public final void onAudioSessionIdChanged(int value) {
        int index = this.index;
    }

    @Override
    public final void onRepeatModeChanged(int value) {
        int index = this.index;
    }

    @Override
    public final void onIsLoadingChanged(boolean flag) {
        int index = this.index;
    }

    @Override
    public final void onVideoSizeChanged(VideoSize size) {
        int index = this.index;
    }

    @Override
    public final void onPositionDiscontinuity(int value) {
        int index = this.index;
    }

    @Override
    public final void onLoadingChanged(boolean flag) {
        int index = this.index;
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int value) {
        int index = this.index;
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int value) {
        int index = this.index;
    }

    @Override
    public final void onCues(CueGroup cues) {
        int index = this.index;
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean flag) {
        int index = this.index;
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata config) {
        int index = this.index;
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean flag, int value) {
        int index = this.index;
    }

    @Override
    public final void onVolumeChanged(float value) {
        int index = this.index;
    }

    /**
     * The state values are Media3's Player constants, where 2 is STATE_BUFFERING and 3 is
     * STATE_READY; 1 (idle) and 4 (ended) reach the final else in every slot and change nothing.
     */
    @Override
    public final void onPlaybackStateChanged(int state) {
        int index = this.index;
        MultipleScreenActivity multipleScreenActivity = this.activity;
        // State 3 shows the player and hides its progress, state 2 shows the progress
        switch (index) {
            // Slot one is the only branch that clears firstPlayerLoading, so that flag follows the
            // first slot reaching ready, not any slot.
            case 0:
                // Ready makes the frame, the player view and the ready view visible, undoing the
                // INVISIBLE and GONE that onPlayerError sets once retries run out.
                if (state == 3) {
                    multipleScreenActivity.findViewById(R.id.vw_player_one).setVisibility(View.VISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_one).setVisibility(View.VISIBLE);
                    multipleScreenActivity.readyViewOne.setVisibility(View.VISIBLE);
                    multipleScreenActivity.firstPlayerLoading = false;
                }
                // The second test of the same state hides the spinner and resets the retry
                // counter, so after a recovery the next error finds 1 again and shows 2/5.
                if (state == 3) {
                    multipleScreenActivity.progressOne.setVisibility(View.GONE);
                    multipleScreenActivity.retryCountOne = 1;
                    return;
                } else if (state == 2) {
                    multipleScreenActivity.progressOne.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            // Slot two: the same steps on its own views and retryCountTwo, without touching
            // firstPlayerLoading.
            case 1:
                if (state == 3) {
                    multipleScreenActivity.findViewById(R.id.vw_player_tow).setVisibility(View.VISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_tow).setVisibility(View.VISIBLE);
                    multipleScreenActivity.readyViewTwo.setVisibility(View.VISIBLE);
                }
                if (state == 3) {
                    multipleScreenActivity.progressTwo.setVisibility(View.GONE);
                    multipleScreenActivity.retryCountTwo = 1;
                    return;
                } else if (state == 2) {
                    multipleScreenActivity.progressTwo.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            // Slot three: the same steps as slot two, on its own views and retryCountThree.
            case 2:
                if (state == 3) {
                    multipleScreenActivity.findViewById(R.id.vw_player_three).setVisibility(View.VISIBLE);
                    multipleScreenActivity.readyViewThree.setVisibility(View.VISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_three).setVisibility(View.VISIBLE);
                }
                if (state == 3) {
                    multipleScreenActivity.progressThree.setVisibility(View.GONE);
                    multipleScreenActivity.retryCountThree = 1;
                    return;
                } else if (state == 2) {
                    multipleScreenActivity.progressThree.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            // Fourth slot, also used for any index outside 0 to 2, with retryCountFour and its own
            // views.
            default:
                if (state == 3) {
                    multipleScreenActivity.findViewById(R.id.vw_player_four).setVisibility(View.VISIBLE);
                    multipleScreenActivity.readyViewFour.setVisibility(View.VISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_four).setVisibility(View.VISIBLE);
                }
                if (state == 3) {
                    multipleScreenActivity.progressFour.setVisibility(View.GONE);
                    multipleScreenActivity.retryCountFour = 1;
                    return;
                } else if (state == 2) {
                    multipleScreenActivity.progressFour.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onMediaItemTransition(MediaItem item, int value) {
        int index = this.index;
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters error) {
        int index = this.index;
    }

    @Override
    public final void onTracksChanged(Tracks event) {
        int index = this.index;
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean flag) {
        int index = this.index;
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata config) {
        int index = this.index;
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands info) {
        int index = this.index;
    }

    /**
     * Unlike onPlayerError this change callback takes no action, so retries and the error view are
     * driven by onPlayerError alone.
     */
    @Override
    public final void onPlayerErrorChanged(PlaybackException failure) {
        int index = this.index;
    }
}
