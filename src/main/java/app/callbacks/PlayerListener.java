/*
 * Routes media3 player events to a host object, with mode choosing both the host's type and how
 * each event is handled. Each handler switches on mode, casts host to the matching type and, for
 * activity hosts, usually returns early once the activity is finishing. Modes 0 and 1 drive the
 * player screens: error retries with a counter, loading and control visibility, keep-screen-on,
 * audio session forwarding and an auto-hide timer started when playback becomes ready. Mode 2 only
 * calls continueLaunch when playback fails or ends, and any other mode reacts only to onEvents.
 * Callbacks whose switch has only empty cases do nothing for any mode.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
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
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import com.lantabex.R;
import com.lantabex.activity.ExoPlayerActivity;
import com.lantabex.activity.ExoPlayerLiveActivity;
import com.lantabex.activity.LauncherActivity;

import app.config.AppConfig;
import model.EpisodeItem;
import app.tasks.TaskRunnable;
import app.timers.CountdownTimer;
import app.util.AppUtils;

import java.util.List;

public final class PlayerListener implements Player.Listener {
    // 0: ExoPlayerActivity, 1: ExoPlayerLiveActivity, 2: LauncherActivity, otherwise x1.b0_2
    public final int mode;
    /**
     * Every handler that uses it casts it to the type its mode expects. A host that does not match
     * its mode throws ClassCastException as soon as an event that mode handles arrives.
     */
    public final Object host;

    public PlayerListener(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    private final void ignoreRepeatModeForLauncher(int value) {
    }

    private final void ignoreDeviceVolumeForPlayer(int volume, boolean muted) {
    }

    private final void ignoreTimelineForPlayer(Timeline timeline, int reason) {
    }

    private final void ignoreParametersForPlayer(PlaybackParameters parameters) {
    }

    private final void ignoreTimelineForLivePlayer(Timeline timeline, int reason) {
    }

    private final void ignoreParametersForLivePlayer(PlaybackParameters parameters) {
    }

    private final void ignoreTimelineForLauncher(Timeline timeline, int reason) {
    }

    private final void ignoreParametersForLauncher(PlaybackParameters parameters) {
    }

    private final void ignoreSelectionForPlayer(TrackSelectionParameters selection) {
    }

    private final void ignoreParametersForOther(PlaybackParameters parameters) {
    }

    private final void ignoreSelectionForLivePlayer(TrackSelectionParameters selection) {
    }

    private final void ignoreCommandsForPlayer(Player.Commands commands) {
    }

    private final void ignorePlaybackStateForOther(int playbackState) {
    }

    private final void ignoreSelectionForLauncher(TrackSelectionParameters selection) {
    }

    private final void ignoreAudioSessionForPlayer(int sessionId) {
    }

    private final void ignoreSelectionForOther(TrackSelectionParameters selection) {
    }

    private final void ignoreAudioSessionForLivePlayer(int sessionId) {
    }

    private final void ignoreTracksForPlayer(Tracks tracks) {
    }

    private final void ignoreCommandsForLivePlayer(Player.Commands commands) {
    }

    private final void ignoreAudioSessionForLauncher(int sessionId) {
    }

    private final void ignoreTracksForLauncher(Tracks tracks) {
    }

    private final void ignoreCommandsForLauncher(Player.Commands commands) {
    }

    private final void ignoreAudioSessionForOther(int sessionId) {
    }

    private final void ignoreTracksForOther(Tracks tracks) {
    }

    private final void ignoreErrorForOther(PlaybackException error) {
    }

    private final void ignoreVideoSizeForLauncher(VideoSize videoSize) {
    }

    private final void ignoreErrorChangeForPlayer(PlaybackException error) {
    }

    private final void ignoreVideoSizeForOther(VideoSize videoSize) {
    }

    private final void ignoreCommandsForOther(Player.Commands commands) {
    }

    private final void ignoreErrorChangeForLivePlayer(PlaybackException error) {
    }

    private final void ignoreVolumeForPlayer(float volume) {
    }

    private final void ignoreCuesForPlayer(List cues) {
    }

    private final void ignoreErrorChangeForLauncher(PlaybackException error) {
    }

    private final void ignoreVolumeForLivePlayer(float volume) {
    }

    private final void ignoreErrorChangeForOther(PlaybackException error) {
    }

    private final void ignoreVolumeForLauncher(float volume) {
    }

    private final void ignoreDeviceVolumeForLivePlayer(int volume, boolean muted) {
    }

    private final void ignoreVolumeForOther(float volume) {
    }

    private final void ignoreDeviceVolumeForLauncher(int volume, boolean muted) {
    }

    private final void ignoreCueGroupForPlayer(CueGroup cueGroup) {
    }

    private final void ignoreDeviceVolumeForOther(int volume, boolean muted) {
    }

    private final void ignoreCuesForLivePlayer(List cues) {
    }

    private final void ignorePlayWhenReadyForPlayer(int reason, boolean playWhenReady) {
    }

    private final void ignoreCueGroupForLivePlayer(CueGroup cueGroup) {
    }

    private final void ignoreMediaMetadataForPlayer(MediaMetadata metadata) {
    }

    private final void ignoreCuesForLauncher(List cues) {
    }

    private final void ignoreMediaMetadataForLivePlayer(MediaMetadata metadata) {
    }

    private final void ignoreCueGroupForLauncher(CueGroup cueGroup) {
    }

    private final void ignoreMediaMetadataForLauncher(MediaMetadata metadata) {
    }

    private final void ignoreCuesForOther(List cues) {
    }

    private final void ignoreMediaMetadataForOther(MediaMetadata metadata) {
    }

    private final void ignoreCueGroupForOther(CueGroup cueGroup) {
    }

    private final void ignoreSuppressionForPlayer(int reason) {
    }

    private final void ignoreEventsForPlayer(Player.Events events) {
    }

    private final void ignorePositionDiscontinuityForPlayer(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void ignoreEventsForLivePlayer(Player.Events events) {
    }

    private final void ignoreSuppressionForLivePlayer(int reason) {
    }

    private final void ignoreEventsForLauncher(Player.Events events) {
    }

    private final void ignorePositionDiscontinuityForLivePlayer(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void ignoreIsPlayingForLauncher(boolean isPlaying) {
    }

    private final void ignoreSuppressionForLauncher(int reason) {
    }

    private final void ignoreIsPlayingForOther(boolean isPlaying) {
    }

    private final void ignorePositionDiscontinuityForLauncher(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void ignoreIsLoadingForPlayer(boolean isLoading) {
    }

    private final void ignoreSuppressionForOther(int reason) {
    }

    private final void ignoreIsLoadingForLivePlayer(boolean isLoading) {
    }

    private final void ignorePositionDiscontinuityForOther(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void ignoreIsLoadingForLauncher(boolean isLoading) {
    }

    private final void ignoreRenderedFrameForPlayer() {
    }

    private final void ignoreIsLoadingForOther(boolean isLoading) {
    }

    private final void ignoreRenderedFrameForLivePlayer() {
    }

    private final void ignoreLoadingForPlayer(boolean loading) {
    }

    private final void ignoreRenderedFrameForLauncher() {
    }

    private final void ignoreLoadingForLivePlayer(boolean loading) {
    }

    private final void ignoreRenderedFrameForOther() {
    }

    private final void ignoreLoadingForLauncher(boolean loading) {
    }

    private final void ignoreMediaIndexForPlayer(int index) {
    }

    private final void ignoreLoadingForOther(boolean loading) {
    }

    private final void ignoreMediaIndexForLivePlayer(int index) {
    }

    private final void ignoreMediaItemTransitionForPlayer(int reason, MediaItem mediaItem) {
    }

    private final void ignoreMediaIndexForLauncher(int index) {
    }

    private final void ignoreMediaItemTransitionForLivePlayer(int reason, MediaItem mediaItem) {
    }

    private final void ignoreMediaIndexForOther(int index) {
    }

    private final void ignoreMediaItemTransitionForLauncher(int reason, MediaItem mediaItem) {
    }

    private final void ignoreShuffleModeForPlayer(boolean enabled) {
    }

    private final void ignoreMediaItemTransitionForOther(int reason, MediaItem mediaItem) {
    }

    private final void ignoreShuffleModeForLivePlayer(boolean enabled) {
    }

    private final void ignorePlaylistMetadataForPlayer(MediaMetadata metadata) {
    }

    private final void ignoreShuffleModeForLauncher(boolean enabled) {
    }

    private final void ignorePlaylistMetadataForLivePlayer(MediaMetadata metadata) {
    }

    private final void ignoreShuffleModeForOther(boolean enabled) {
    }

    private final void ignorePlaylistMetadataForLauncher(MediaMetadata metadata) {
    }

    private final void ignoreSkipSilenceForPlayer(boolean enabled) {
    }

    private final void ignoreAudioAttributesForPlayer(AudioAttributes attributes) {
    }

    private final void ignorePlaylistMetadataForOther(MediaMetadata metadata) {
    }

    private final void ignoreSkipSilenceForLivePlayer(boolean enabled) {
    }

    private final void ignoreAudioAttributesForLivePlayer(AudioAttributes attributes) {
    }

    private final void ignoreMetadataForPlayer(Metadata metadata) {
    }

    private final void ignoreSkipSilenceForLauncher(boolean enabled) {
    }

    private final void ignoreMetadataForLivePlayer(Metadata metadata) {
    }

    private final void ignoreSkipSilenceForOther(boolean enabled) {
    }

    private final void ignoreAudioAttributesForLauncher(AudioAttributes attributes) {
    }

    private final void ignoreMetadataForLauncher(Metadata metadata) {
    }

    private final void ignoreSurfaceSizeForPlayer(int width, int height) {
    }

    private final void ignoreMetadataForOther(Metadata metadata) {
    }

    private final void ignoreSurfaceSizeForLivePlayer(int width, int height) {
    }

    private final void ignoreAudioAttributesForOther(AudioAttributes attributes) {
    }

    private final void ignorePlayWhenReadyForLivePlayer(int reason, boolean playWhenReady) {
    }

    private final void ignoreSurfaceSizeForLauncher(int width, int height) {
    }

    private final void ignorePlayWhenReadyForLauncher(int reason, boolean playWhenReady) {
    }

    private final void ignoreSurfaceSizeForOther(int width, int height) {
    }

    private final void ignoreRepeatModeForOther(int value) {
    }

    private final void ignorePlayWhenReadyForOther(int reason, boolean playWhenReady) {
    }

    private final void ignoreTimelineForOther(Timeline timeline, int reason) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters selection) {
        // All cases are empty, so track selection parameter changes are ignored for every mode.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    /**
     * The list form of onCues and the CueGroup form further down are both left empty for every
     * mode.
     */
    @Override
    public void onCues(List cues) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        switch (this.mode) {
            case 0:
                ExoPlayerActivity activity = (ExoPlayerActivity) host;
                // Errors can still arrive after the screen has begun finishing. Returning here
                // keeps toasts and delayed posts away from a closing activity.
                if (activity.isFinishing()) return;
                // retryCount counts attempts shown as n/5. Starting from the 1 set when playback
                // becomes ready, successive errors show 2/5, 3/5, 4/5 and 5/5, each scheduling a
                // retry. The next error finds 5, which is not below 5, and gives up.
                if (activity.retryCount < 5) {
                    activity.retryCount++;
                    Toast.makeText(activity, "Playback error - " + activity.retryCount + "/5 ", Toast.LENGTH_SHORT).show();
                    // A TaskRunnable with code 17 carrying this listener runs on the main thread
                    // 600 ms later. Each error posts its own runnable.
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 17), 600);
                } else {
                    // The counter goes back to 1 before stopping, so a later playback again gets
                    // four retries before giving up.
                    activity.retryCount = 1;
                    activity.player.stop();
                    activity.loadingView.setVisibility(View.GONE);
                    // getErrorCodeName gives the readable name of the failure's error code, shown
                    // once retries are used up.
                    Toast.makeText(activity, "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                ExoPlayerLiveActivity activity2 = (ExoPlayerLiveActivity) host;
                if (activity2.isFinishing()) return;
                // epgMode serves as the retry counter on the live screen, with the same 1-to-5
                // progression. onPlaybackStateChanged puts it back to 1 when playback is ready.
                if (activity2.epgMode < 5) {
                    activity2.epgMode++;
                    Toast.makeText(activity2, "Playback error - " + activity2.epgMode + "/5 ", Toast.LENGTH_SHORT).show();
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 18), 600);
                } else {
                    activity2.epgMode = 1;
                    activity2.player.stop();
                    // After giving up, the reset button is shown, the previous and next buttons
                    // are hidden, the play button shows the play icon and is removed, and the
                    // spinner disappears.
                    activity2.resetButton.setVisibility(View.VISIBLE);
                    // Previous and next are changed only when visible, and are made INVISIBLE
                    // rather than GONE, so they keep their layout space.
                    if (activity2.previousButton.getVisibility() == View.VISIBLE) {
                        activity2.previousButton.setVisibility(View.INVISIBLE);
                    }
                    if (activity2.nextButton.getVisibility() == View.VISIBLE) {
                        activity2.nextButton.setVisibility(View.INVISIBLE);
                    }
                    activity2.playButton.setImageResource(R.drawable.ic_play);
                    activity2.playButton.setVisibility(View.GONE);
                    activity2.progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity2, "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                LauncherActivity launcherActivity = (LauncherActivity) host;
                if (launcherActivity.isFinishing()) return;
                // An error on the launcher host is not retried. It moves the launch on, just as
                // reaching the end does in onPlaybackStateChanged, then falls into the empty
                // default.
                launcherActivity.continueLaunch();
            default:
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        // Timeline changes are ignored for all modes.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onMetadata(Metadata metadata) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                // Any mode other than 0 to 2 treats host as x1.b0_2 and calls a() on its g, h, i
                // and j members, in that order, for every batch of events. Modes 0 to 2 ignore
                // this callback.
                x1.b0_2 target = (x1.b0_2) host;
                target.g.a();
                target.h.a();
                target.i.a();
                target.j.a();
                break;
        }
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes attributes) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onIsPlayingChanged(boolean keepScreenOn) {
        switch (this.mode) {
            case 0:
                ExoPlayerActivity activity = (ExoPlayerActivity) host;
                if (activity.isFinishing()) return;
                // The flag is media3's isPlaying, so the screen stays on only while playback runs
                // and may sleep when it is paused, buffering or stopped.
                activity.playerView.setKeepScreenOn(keepScreenOn);
                return;
            case 1:
                ExoPlayerLiveActivity activity2 = (ExoPlayerLiveActivity) host;
                if (activity2.isFinishing()) return;
                activity2.playerView.setKeepScreenOn(keepScreenOn);
                return;
            default:
        }
    }

    @Override
    public void onAudioSessionIdChanged(int value) {
        switch (this.mode) {
            case 0:
                ExoPlayerActivity activity = (ExoPlayerActivity) host;
                if (activity.isFinishing()) return;
                // The new audio session id is passed on unchanged. Mode 0 and mode 1 hosts take it
                // through differently named methods.
                activity.setLoudnessGain(value);
                return;
            case 1:
                ExoPlayerLiveActivity activity2 = (ExoPlayerLiveActivity) host;
                if (activity2.isFinishing()) return;
                activity2.setPlayingVolumeGain(value);
                return;
            default:
        }
    }

    @Override
    public void onRepeatModeChanged(int index) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        switch (this.mode) {
            case 0:
                ExoPlayerActivity activity = (ExoPlayerActivity) host;
                View view = activity.playerView.getVideoSurfaceView();
                // Only a SurfaceView gets its buffer sized. Other surface kinds are left
                // untouched.
                if (view instanceof SurfaceView) {
                    SurfaceView surfaceView = (SurfaceView) view;
                    int width = videoSize.width;
                    int height = videoSize.height;
                    // media3 reports 0 by 0 when the size is unknown. Such sizes, or any
                    // non-positive dimension, are skipped so setFixedSize never gets an empty
                    // size.
                    if (width <= 0 || height <= 0) {
                        return;
                    }
                    // Example: a 1920 by 1080 stream fixes the surface buffer at 1920x1080, while
                    // the view can still scale it on screen.
                    surfaceView.getHolder().setFixedSize(videoSize.width, height);
                }
                return;
            case 1:
                ExoPlayerLiveActivity activity2 = (ExoPlayerLiveActivity) host;
                if (activity2.isFinishing()) return;
                // The live screen only refreshes its resolution label here. onTracksChanged also
                // calls updateResolutionLabel.
                activity2.updateResolutionLabel();
                return;
            default:
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // Like onIsLoadingChanged, this older loading callback does nothing for any mode.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int index) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata metadata) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Play-when-ready changes are not tracked. Modes 0 and 1 react to the resulting isPlaying
        // change in onIsPlayingChanged instead.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onVolumeChanged(float volume) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (this.mode) {
            case 0:
                ExoPlayerActivity activity = (ExoPlayerActivity) host;
                if (activity.isFinishing()) return;
                // 3 is Player.STATE_READY, 2 is STATE_BUFFERING and 4 is STATE_ENDED. STATE_IDLE
                // (1) reaches the last branch and does nothing there.
                if (playbackState == 3) {
                    activity.loadingView.setVisibility(View.GONE);
                    // Reaching ready resets the error counter, so a later failure again counts up
                    // from 1.
                    activity.retryCount = 1;
                    // The auto-hide timer is started only when the activity is not finishing, none
                    // of isInPipMode, isTvBox and isInfoVisible is set, and hideTimer is still
                    // null. The null check keeps repeated ready events from stacking timers.
                    if (((ExoPlayerActivity) host).isFinishing() || ((ExoPlayerActivity) host).isInPipMode || ((ExoPlayerActivity) host).isTvBox || ((ExoPlayerActivity) host).isInfoVisible || ((ExoPlayerActivity) host).hideTimer != null) {
                        return;
                    }
                    // isAppForeground is a Boolean, and Boolean.TRUE.equals treats null as not
                    // foreground instead of throwing on unboxing. When it passes, a CountdownTimer
                    // with timeoutMillis and code 1 is started and kept in hideTimer.
                    if (!Boolean.TRUE.equals(AppConfig.isAppForeground)) {
                        return;
                    }
                    ((ExoPlayerActivity) host).hideTimer = new CountdownTimer((ExoPlayerActivity) host, ((ExoPlayerActivity) host).timeoutMillis, 1).start();
                } else if (playbackState == 2) {
                    // Buffering shows the loading view, and the ready branch above hides it again.
                    activity.loadingView.setVisibility(View.VISIBLE);
                } else {
                    // Any exception in this block is swallowed, such as a failing lookup or cast
                    // of the pending entry. Whatever steps remain are then skipped without notice.
                    try {
                        // On end, the saved position of what just finished is deleted. Movies use
                        // movieId and title under movie_seek. Episodes use the id and title of the
                        // entry at AppConfig.requestCount in AppConfig.pendingRequests, under
                        // epi_seek.
                        if (playbackState == 4) {
                            if (activity.watchHistoryHelper != null) {
                                if ("movie".equals(activity.playerType)) {
                                    activity.watchHistoryHelper.deleteSeekRecord("movie_seek", activity.movieId, activity.title);
                                } else if ("episodes".equals(activity.playerType)) {
                                    EpisodeItem entry = (EpisodeItem) AppConfig.pendingRequests.get(AppConfig.requestCount);
                                    activity.watchHistoryHelper.deleteSeekRecord("epi_seek", entry.id, entry.title);
                                    // Autoplay is opt-in because the is_autoplay_epg preference
                                    // defaults to false. When it is set, ExoPlayerDelayedAction
                                    // with code 2 is posted on the main thread 30 ms later.
                                    if (((SharedPreferences) activity.prefsHolder.sharedPreferences).getBoolean("is_autoplay_epg", false)) {
                                        new Handler(Looper.getMainLooper()).postDelayed(new ExoPlayerDelayedAction(activity, 2), 30L);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                return;
            case 1:
                ExoPlayerLiveActivity activity2 = (ExoPlayerLiveActivity) host;
                if (activity2.isFinishing()) return;
                if (playbackState == 3) {
                    // On ready the play/pause button shows the pause icon, the spinner hides, and
                    // epgMode, the error counter, returns to 1.
                    activity2.playButton.setImageResource(R.drawable.ic_pause);
                    activity2.progressBar.setVisibility(View.GONE);
                    activity2.epgMode = 1;
                    // The same guards as in mode 0 apply, using this host's inPipMode and
                    // showingMediaInfo flags. The timer here is created with code 2 and kept in
                    // hideTimer.
                    if (((ExoPlayerLiveActivity) host).isFinishing() || ((ExoPlayerLiveActivity) host).inPipMode || ((ExoPlayerLiveActivity) host).isTvBox || ((ExoPlayerLiveActivity) host).showingMediaInfo || ((ExoPlayerLiveActivity) host).hideTimer != null) {
                        return;
                    }
                    if (!Boolean.TRUE.equals(AppConfig.isAppForeground)) {
                        return;
                    }
                    ((ExoPlayerLiveActivity) host).hideTimer = new CountdownTimer((ExoPlayerLiveActivity) host, ((ExoPlayerLiveActivity) host).timeoutMillis, 2).start();
                } else if (playbackState == 2) {
                    // Buffering shows the spinner. Other states leave the live controls as they
                    // are.
                    activity2.progressBar.setVisibility(View.VISIBLE);
                }
                return;
            case 2:
                // The launcher reacts only to the ended state, checking isFinishing after the
                // state check. Other states fall into the empty default.
                if (playbackState == 4) {
                    LauncherActivity launcherActivity = (LauncherActivity) host;
                    if (launcherActivity.isFinishing()) return;
                    launcherActivity.continueLaunch();
                    return;
                }
            default:
        }
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        switch (this.mode) {
            case 0:
            // Only mode 1 inspects tracks. Every other mode returns at once.
            case 2:
            default:
                return;
            case 1:
                ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) host;
                if (activity.isFinishing()) return;
                com.google.common.collect.UnmodifiableListIterator it = tracks.getGroups().listIterator(0);
                boolean hasSubtitle = false;
                boolean hasVideo = false;
                boolean hasAudio = false;
                while (it.hasNext()) {
                    Tracks.Group trackInfo = (Tracks.Group) it.next();
                    // Each flag is computed only until it becomes true, so a later group cannot
                    // clear it. The loop stops as soon as all three are set.
                    if (!hasSubtitle) {
                        TrackGroup formats = trackInfo.getMediaTrackGroup();
                        // Type 3 is C.TRACK_TYPE_TEXT. Only the group's first format is checked,
                        // and only a sample MIME starting with "text" counts, so a group whose
                        // first format is application/x-subrip leaves hasSubtitle false.
                        if (formats.type == 3) {
                            String mimeType = formats.getFormat(0).sampleMimeType;
                            hasSubtitle = mimeType != null && mimeType.startsWith("text");
                        }
                    }
                    // Types 2 and 1 are video and audio, and these flags need more than one track
                    // within a single group. Example: a video group with 3 tracks, an audio group
                    // with 1 track and a text/vtt group give (true, true, false).
                    if (!hasVideo && trackInfo.getType() == 2) {
                        hasVideo = trackInfo.length > 1;
                    }
                    if (!hasAudio && trackInfo.getType() == 1) {
                        hasAudio = trackInfo.length > 1;
                    }
                    if (hasSubtitle && hasVideo && hasAudio) break;
                }
                // The flags are passed in subtitle, video, audio order, and the resolution label
                // is refreshed afterwards.
                activity.setTrackButtonsVisible(hasSubtitle, hasVideo, hasAudio);
                activity.updateResolutionLabel();
                return;
        }
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean enabled) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata metadata) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        // Errors are handled only in onPlayerError. This change notification, which also fires
        // when the error clears to null, is ignored.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }
}
