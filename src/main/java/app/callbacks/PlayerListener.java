package app.callbacks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.lantabex.R;
import com.lantabex.activity.ExoPlayerActivity;
import com.lantabex.activity.ExoPlayerLiveActivity;
import com.lantabex.activity.LauncherActivity;

import app.config.AppConfig;
import app.models.HistoryEntry;
import app.tasks.TaskRunnable;
import app.timers.CountdownTimer;
import app.utils.AppUtils;

import java.net.CookieManager;
import java.util.List;
import java.util.Random;

/**
 * One listener serves several hosts. `mode` picks the branch, and each branch casts `host` to its
 * own type, so `host` must match `mode` or the first handled event throws ClassCastException.
 */
public final class PlayerListener implements u1.s0_2 {
    // 0: ExoPlayerActivity, 1: ExoPlayerLiveActivity, 2: LauncherActivity, otherwise x1.b0_2
    public final int mode;
    public final Object host;

    /**
     * Pair `host` with `mode` as listed on the field: ExoPlayerActivity for 0,
     * ExoPlayerLiveActivity for 1, LauncherActivity for 2, and x1.b0_2 for any other value.
     */
    public PlayerListener(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    private final void ignoreRepeatModeForLauncher(int value) {
    }

    private final void ignoreDeviceVolumeForPlayer(int volume, boolean muted) {
    }

    private final void ignoreTimelineForPlayer(u1.d1_2 timeline, int reason) {
    }

    private final void ignoreParametersForPlayer(u1.o0_2 parameters) {
    }

    private final void ignoreTimelineForLivePlayer(u1.d1_2 timeline, int reason) {
    }

    private final void ignoreParametersForLivePlayer(u1.o0_2 parameters) {
    }

    private final void ignoreTimelineForLauncher(u1.d1_2 timeline, int reason) {
    }

    private final void ignoreParametersForLauncher(u1.o0_2 parameters) {
    }

    private final void ignoreSelectionForPlayer(u1.j1_2 selection) {
    }

    private final void ignoreParametersForOther(u1.o0_2 parameters) {
    }

    private final void ignoreSelectionForLivePlayer(u1.j1_2 selection) {
    }

    private final void ignoreCommandsForPlayer(u1.q0_2 commands) {
    }

    private final void ignorePlaybackStateForOther(int playbackState) {
    }

    private final void ignoreSelectionForLauncher(u1.j1_2 selection) {
    }

    private final void ignoreAudioSessionForPlayer(int sessionId) {
    }

    private final void ignoreSelectionForOther(u1.j1_2 selection) {
    }

    private final void ignoreAudioSessionForLivePlayer(int sessionId) {
    }

    private final void ignoreTracksForPlayer(u1.l1_2 tracks) {
    }

    private final void ignoreCommandsForLivePlayer(u1.q0_2 commands) {
    }

    private final void ignoreAudioSessionForLauncher(int sessionId) {
    }

    private final void ignoreTracksForLauncher(u1.l1_2 tracks) {
    }

    private final void ignoreCommandsForLauncher(u1.q0_2 commands) {
    }

    private final void ignoreAudioSessionForOther(int sessionId) {
    }

    private final void ignoreTracksForOther(u1.l1_2 tracks) {
    }

    private final void ignoreErrorForOther(u1.n0_2 error) {
    }

    private final void ignoreVideoSizeForLauncher(u1.o1_2 videoSize) {
    }

    private final void ignoreErrorChangeForPlayer(u1.n0_2 error) {
    }

    private final void ignoreVideoSizeForOther(u1.o1_2 videoSize) {
    }

    private final void ignoreCommandsForOther(u1.q0_2 commands) {
    }

    private final void ignoreErrorChangeForLivePlayer(u1.n0_2 error) {
    }

    private final void ignoreVolumeForPlayer(float volume) {
    }

    private final void ignoreCuesForPlayer(List cues) {
    }

    private final void ignoreErrorChangeForLauncher(u1.n0_2 error) {
    }

    private final void ignoreVolumeForLivePlayer(float volume) {
    }

    private final void ignoreErrorChangeForOther(u1.n0_2 error) {
    }

    private final void ignoreVolumeForLauncher(float volume) {
    }

    private final void ignoreDeviceVolumeForLivePlayer(int volume, boolean muted) {
    }

    private final void ignoreVolumeForOther(float volume) {
    }

    private final void ignoreDeviceVolumeForLauncher(int volume, boolean muted) {
    }

    private final void ignoreCueGroupForPlayer(w1.c_2 cueGroup) {
    }

    private final void ignoreDeviceVolumeForOther(int volume, boolean muted) {
    }

    private final void ignoreCuesForLivePlayer(List cues) {
    }

    private final void ignorePlayWhenReadyForPlayer(int reason, boolean playWhenReady) {
    }

    private final void ignoreCueGroupForLivePlayer(w1.c_2 cueGroup) {
    }

    private final void ignoreMediaMetadataForPlayer(u1.h0_2 metadata) {
    }

    private final void ignoreCuesForLauncher(List cues) {
    }

    private final void ignoreMediaMetadataForLivePlayer(u1.h0_2 metadata) {
    }

    private final void ignoreCueGroupForLauncher(w1.c_2 cueGroup) {
    }

    private final void ignoreMediaMetadataForLauncher(u1.h0_2 metadata) {
    }

    private final void ignoreCuesForOther(List cues) {
    }

    private final void ignoreMediaMetadataForOther(u1.h0_2 metadata) {
    }

    private final void ignoreCueGroupForOther(w1.c_2 cueGroup) {
    }

    private final void ignoreSuppressionForPlayer(int reason) {
    }

    private final void ignoreEventsForPlayer(u1.r0_2 events) {
    }

    private final void ignorePositionDiscontinuityForPlayer(int reason, u1.t0_2 oldPosition, u1.t0_2 newPosition) {
    }

    private final void ignoreEventsForLivePlayer(u1.r0_2 events) {
    }

    private final void ignoreSuppressionForLivePlayer(int reason) {
    }

    private final void ignoreEventsForLauncher(u1.r0_2 events) {
    }

    private final void ignorePositionDiscontinuityForLivePlayer(int reason, u1.t0_2 oldPosition, u1.t0_2 newPosition) {
    }

    private final void ignoreIsPlayingForLauncher(boolean isPlaying) {
    }

    private final void ignoreSuppressionForLauncher(int reason) {
    }

    private final void ignoreIsPlayingForOther(boolean isPlaying) {
    }

    private final void ignorePositionDiscontinuityForLauncher(int reason, u1.t0_2 oldPosition, u1.t0_2 newPosition) {
    }

    private final void ignoreIsLoadingForPlayer(boolean isLoading) {
    }

    private final void ignoreSuppressionForOther(int reason) {
    }

    private final void ignoreIsLoadingForLivePlayer(boolean isLoading) {
    }

    private final void ignorePositionDiscontinuityForOther(int reason, u1.t0_2 oldPosition, u1.t0_2 newPosition) {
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

    private final void ignoreMediaItemTransitionForPlayer(int reason, u1.e0_2 mediaItem) {
    }

    private final void ignoreMediaIndexForLauncher(int index) {
    }

    private final void ignoreMediaItemTransitionForLivePlayer(int reason, u1.e0_2 mediaItem) {
    }

    private final void ignoreMediaIndexForOther(int index) {
    }

    private final void ignoreMediaItemTransitionForLauncher(int reason, u1.e0_2 mediaItem) {
    }

    private final void ignoreShuffleModeForPlayer(boolean enabled) {
    }

    private final void ignoreMediaItemTransitionForOther(int reason, u1.e0_2 mediaItem) {
    }

    private final void ignoreShuffleModeForLivePlayer(boolean enabled) {
    }

    private final void ignorePlaylistMetadataForPlayer(u1.h0_2 metadata) {
    }

    private final void ignoreShuffleModeForLauncher(boolean enabled) {
    }

    private final void ignorePlaylistMetadataForLivePlayer(u1.h0_2 metadata) {
    }

    private final void ignoreShuffleModeForOther(boolean enabled) {
    }

    private final void ignorePlaylistMetadataForLauncher(u1.h0_2 metadata) {
    }

    private final void ignoreSkipSilenceForPlayer(boolean enabled) {
    }

    private final void ignoreAudioAttributesForPlayer(u1.d_2 attributes) {
    }

    private final void ignorePlaylistMetadataForOther(u1.h0_2 metadata) {
    }

    private final void ignoreSkipSilenceForLivePlayer(boolean enabled) {
    }

    private final void ignoreAudioAttributesForLivePlayer(u1.d_2 attributes) {
    }

    private final void ignoreMetadataForPlayer(u1.j0_2 metadata) {
    }

    private final void ignoreSkipSilenceForLauncher(boolean enabled) {
    }

    private final void ignoreMetadataForLivePlayer(u1.j0_2 metadata) {
    }

    private final void ignoreSkipSilenceForOther(boolean enabled) {
    }

    private final void ignoreAudioAttributesForLauncher(u1.d_2 attributes) {
    }

    private final void ignoreMetadataForLauncher(u1.j0_2 metadata) {
    }

    private final void ignoreSurfaceSizeForPlayer(int width, int height) {
    }

    private final void ignoreMetadataForOther(u1.j0_2 metadata) {
    }

    private final void ignoreSurfaceSizeForLivePlayer(int width, int height) {
    }

    private final void ignoreAudioAttributesForOther(u1.d_2 attributes) {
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

    private final void ignoreTimelineForOther(u1.d1_2 timeline, int reason) {
    }

    /**
     * Every case here is empty, so this callback has no effect in any mode. The same holds for
     * each callback below whose switch has only empty cases.
     */
    @Override
    public void B(u1.j1_2 selection) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void C() {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void D(List cues) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void E(int volume, boolean muted) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    /**
     * Errors are retried a bounded number of times on the player hosts. On the launcher host an
     * error lets startup go on instead of blocking it.
     */
    @Override
    public void G(u1.n0_2 error) {
        switch (this.mode) {
            case 0:
                ExoPlayerActivity activity = (ExoPlayerActivity) host;
                // Skip UI work once the activity is finishing; its views and player are being torn
                // down.
                if (activity.isFinishing()) return;
                // Starting from 1, the value set on state 3 and after giving up, errors raise the
                // counter to 2, 3, 4 and 5, each showing "n/5" and posting a retry. The next
                // error, with the counter at 5, gives up. That makes four retries per run of
                // failures.
                if (activity.retryCount < 5) {
                    activity.retryCount++;
                    Toast.makeText(activity, "Playback error - " + activity.retryCount + "/5 ", Toast.LENGTH_SHORT).show();
                    // The retry is posted to the main looper 600 ms later, so it never runs inside
                    // this callback.
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 17), 600);
                } else {
                    // Resetting to 1 gives the next playback attempt the full retry budget again.
                    activity.retryCount = 1;
                    activity.player.stop();
                    activity.loadingView.setVisibility(View.GONE);
                    Toast.makeText(activity, "Failed : ".concat(error.a()), Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                ExoPlayerLiveActivity activity2 = (ExoPlayerLiveActivity) host;
                if (activity2.isFinishing()) return;
                // The live host keeps its retry count in `epgMode`, with the same limit of 5 and
                // the same reset to 1 on state 3 and on giving up.
                if (activity2.epgMode < 5) {
                    activity2.epgMode++;
                    Toast.makeText(activity2, "Playback error - " + activity2.epgMode + "/5 ", Toast.LENGTH_SHORT).show();
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 18), 600);
                } else {
                    activity2.epgMode = 1;
                    activity2.player.stop();
                    // Previous and next are only changed when they are VISIBLE. A button that is
                    // already GONE stays GONE rather than becoming INVISIBLE and taking up layout
                    // space.
                    activity2.resetButton.setVisibility(View.VISIBLE);
                    if (activity2.previousButton.getVisibility() == View.VISIBLE) {
                        activity2.previousButton.setVisibility(View.INVISIBLE);
                    }
                    if (activity2.nextButton.getVisibility() == View.VISIBLE) {
                        activity2.nextButton.setVisibility(View.INVISIBLE);
                    }
                    // The play icon is set before the button is hidden, so the button shows play
                    // whenever it is made visible again.
                    activity2.playButton.setImageResource(R.drawable.ic_play);
                    activity2.playButton.setVisibility(View.GONE);
                    activity2.progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity2, "Failed : ".concat(error.a()), Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                // A launcher error continues the launch, just as reaching state 4 does in `n`. The
                // case then falls into the empty default.
                LauncherActivity launcherActivity = (LauncherActivity) host;
                int defaultValue = LauncherActivity.defaultValue;
                if (launcherActivity.isFinishing()) return;
                launcherActivity.continueLaunch();
            default:
        }
    }

    @Override
    public void H(u1.d1_2 timeline, int reason) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void K(int width, int height) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void L(u1.j0_2 metadata) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    /**
     * Only hosts outside modes 0 to 2 react here. On every events bundle the x1.b0_2 host calls
     * `a()` on its four fields `g`, `h`, `i` and `j`, in that order.
     */
    @Override
    public void O(u1.r0_2 events) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                x1.b0_2 target = (x1.b0_2) host;
                target.g.a();
                target.h.a();
                target.i.a();
                target.j.a();
                break;
        }
    }

    @Override
    public void P(u1.d_2 attributes) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    /**
     * Modes 0 and 1 mirror the flag onto the player view. The launcher and other hosts ignore it.
     */
    @Override
    public void Q(boolean keepScreenOn) {
        switch (this.mode) {
            case 0:
                ExoPlayerActivity activity = (ExoPlayerActivity) host;
                if (activity.isFinishing()) return;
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

    /**
     * Modes 0 and 1 pass the value straight to their host's loudness gain method. Other modes
     * ignore it.
     */
    @Override
    public void a(int value) {
        switch (this.mode) {
            case 0:
                ExoPlayerActivity activity = (ExoPlayerActivity) host;
                if (activity.isFinishing()) return;
                CookieManager cookieManager = ExoPlayerActivity.sharedCookieManager;
                activity.setLoudnessGain(value);
                return;
            case 1:
                ExoPlayerLiveActivity activity2 = (ExoPlayerLiveActivity) host;
                if (activity2.isFinishing()) return;
                CookieManager liveCookieManager = ExoPlayerLiveActivity.sharedCookieManager;
                activity2.applyLoudnessGain(value);
                return;
            default:
        }
    }

    @Override
    public void b(int index) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void c(boolean isLoading) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void d(u1.o1_2 videoSize) {
        switch (this.mode) {
            case 0:
                ExoPlayerActivity activity = (ExoPlayerActivity) host;
                // Only a SurfaceView is resized; any other surface view is left untouched.
                View view = activity.playerView.getVideoSurfaceView();
                if (view instanceof SurfaceView) {
                    SurfaceView surfaceView = (SurfaceView) view;
                    int width = videoSize.a;
                    int height = videoSize.b;
                    // A zero or negative dimension is skipped, so the holder keeps its previous
                    // size.
                    if (width <= 0 || height <= 0) {
                        return;
                    }
                    // The surface buffer is pinned to the video size, for example 1920x1080,
                    // independent of the view's on-screen size.
                    surfaceView.getHolder().setFixedSize(videoSize.a, height);
                }
                return;
            case 1:
                ExoPlayerLiveActivity activity2 = (ExoPlayerLiveActivity) host;
                if (activity2.isFinishing()) return;
                CookieManager cookieManager = ExoPlayerLiveActivity.sharedCookieManager;
                // The live host only refreshes its resolution label; it does not resize the
                // surface.
                activity2.updateResolutionLabel();
                return;
            default:
        }
    }

    @Override
    public void e(int reason) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void f(boolean loading) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void g(int index) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void h(int reason, u1.t0_2 oldPosition, u1.t0_2 newPosition) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void i(w1.c_2 cueGroup) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void j(boolean enabled) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void k(u1.h0_2 metadata) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void l(int reason, boolean playWhenReady) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void m(float volume) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    /**
     * Both player hosts react to states 2 and 3. Mode 0 also handles state 4. The launcher host
     * reacts only to state 4.
     */
    @Override
    public void n(int playbackState) {
        switch (this.mode) {
            case 0:
                ExoPlayerActivity activity = (ExoPlayerActivity) host;
                if (activity.isFinishing()) return;
                if (playbackState == 3) {
                    activity.loadingView.setVisibility(View.GONE);
                    // Reaching state 3 resets the retry counter, so errors after a successful
                    // start get all their retries again.
                    activity.retryCount = 1;
                    // The hide timer starts only outside PiP, on a non-TV-box host, with the info
                    // overlay hidden and no timer already running. The `hideTimer` null check
                    // stops repeated state-3 events from stacking timers.
                    if (((ExoPlayerActivity) host).isFinishing() || ((ExoPlayerActivity) host).isInPipMode || ((ExoPlayerActivity) host).isTvBox || ((ExoPlayerActivity) host).isInfoVisible || ((ExoPlayerActivity) host).hideTimer != null) {
                        return;
                    }
                    // A null `isAppForeground` counts as background, so no timer is started.
                    if (!Boolean.TRUE.equals(AppConfig.isAppForeground)) {
                        return;
                    }
                    ((ExoPlayerActivity) host).hideTimer = new CountdownTimer((ExoPlayerActivity) host, ((ExoPlayerActivity) host).timeoutMillis, 1).start();
                } else if (playbackState == 2) {
                    activity.loadingView.setVisibility(View.VISIBLE);
                } else {
                    // Any exception in the state-4 handling is caught and dropped. For example, a
                    // `requestCount` outside `pendingRequests` ends the handling without crashing
                    // the callback.
                    try {
                        if (playbackState == 4) {
                            if (activity.watchHistoryHelper != null) {
                                // Nothing is recorded unless `contentType` is exactly "movie" or
                                // "episodes".
                                if ("movie".equals(activity.contentType)) {
                                    activity.watchHistoryHelper.updateSeekRecord("movie_seek", activity.movieId, activity.movieName);
                                } else if ("episodes".equals(activity.contentType)) {
                                    // Episode records use the entry at index `requestCount` in
                                    // `pendingRequests`, not the activity's own id and name.
                                    HistoryEntry entry = (HistoryEntry) AppConfig.pendingRequests.get(AppConfig.requestCount);
                                    activity.watchHistoryHelper.updateSeekRecord("epi_seek", entry.id, entry.title);
                                    // Autoplay defaults to off when the preference is missing. The
                                    // follow-up action is posted 30 ms later on the main looper.
                                    if (((SharedPreferences) activity.prefsHolder.preferences).getBoolean("is_autoplay_epg", false)) {
                                        new Handler(Looper.getMainLooper()).postDelayed(new ExoPlayerDelayedAction(activity, 2), 30L);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Random random = AppUtils.random;
                    }
                }
                return;
            case 1:
                ExoPlayerLiveActivity activity2 = (ExoPlayerLiveActivity) host;
                if (activity2.isFinishing()) return;
                if (playbackState == 3) {
                    activity2.playButton.setImageResource(R.drawable.ic_pause);
                    activity2.progressBar.setVisibility(View.GONE);
                    activity2.epgMode = 1;
                    // The live host uses the same conditions as mode 0 but passes 2 to
                    // CountdownTimer.
                    if (((ExoPlayerLiveActivity) host).isFinishing() || ((ExoPlayerLiveActivity) host).inPipMode || ((ExoPlayerLiveActivity) host).isTvBox || ((ExoPlayerLiveActivity) host).showingMediaInfo || ((ExoPlayerLiveActivity) host).hideTimer != null) {
                        return;
                    }
                    if (!Boolean.TRUE.equals(AppConfig.isAppForeground)) {
                        return;
                    }
                    ((ExoPlayerLiveActivity) host).hideTimer = new CountdownTimer((ExoPlayerLiveActivity) host, ((ExoPlayerLiveActivity) host).timeoutMillis, 2).start();
                } else if (playbackState == 2) {
                    // The live host has no state-4 handling; only the progress bar follows state
                    // 2.
                    activity2.progressBar.setVisibility(View.VISIBLE);
                }
                return;
            case 2:
                // Only state 4 continues the launch. Other states fall into the empty default.
                if (playbackState == 4) {
                    LauncherActivity launcherActivity = (LauncherActivity) host;
                    int defaultValue = LauncherActivity.defaultValue;
                    if (launcherActivity.isFinishing()) return;
                    launcherActivity.continueLaunch();
                    return;
                }
            default:
        }
    }

    @Override
    public void o(int reason, u1.e0_2 mediaItem) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void p(u1.o0_2 parameters) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void q(u1.l1_2 tracks) {
        switch (this.mode) {
            case 0:
            case 2:
            default:
                return;
            case 1:
                ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) host;
                if (activity.isFinishing()) return;
                // Track groups are scanned once to decide which track buttons to show. The loop
                // stops early once all three flags are set.
                f8.a_2 it = tracks.a.listIterator(0);
                boolean hasSubtitle = false;
                boolean hasVideo = false;
                boolean hasAudio = false;
                while (it.hasNext()) {
                    u1.k1_2 trackInfo = (u1.k1_2) it.next();
                    if (!hasSubtitle) {
                        u1.e1_2 formats = trackInfo.b;
                        // A type-3 group counts only when its first format's MIME type starts with
                        // "text". A null MIME type leaves the flag false.
                        if (formats.c == 3) {
                            String mimeType = formats.d[0].n;
                            hasSubtitle = mimeType != null && mimeType.startsWith("text");
                        }
                    }
                    // A type-2 or type-1 group sets its flag only when its `a` is above 1; `a` = 1
                    // leaves it false. A later group of the same type can still set it, because
                    // the flag is only skipped once true.
                    if (!hasVideo && trackInfo.b.c == 2) {
                        hasVideo = trackInfo.a > 1;
                    }
                    if (!hasAudio && trackInfo.b.c == 1) {
                        hasAudio = trackInfo.a > 1;
                    }
                    if (hasSubtitle && hasVideo && hasAudio) break;
                }
                // The buttons are updated before the resolution label is refreshed.
                activity.setTrackButtonsVisible(hasSubtitle, hasVideo, hasAudio);
                activity.updateResolutionLabel();
                return;
        }
    }

    @Override
    public void r(boolean enabled) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void u(u1.h0_2 metadata) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void w(u1.q0_2 commands) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public void y(u1.n0_2 error) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }
}
