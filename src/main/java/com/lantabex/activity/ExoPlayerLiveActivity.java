/*
 * Plays live TV channels full screen with ExoPlayer. The channel list comes from
 * AppConfig.eventQueue and the current position from AppConfig.failedRequestCount. onCreate builds
 * the bandwidth meter, data source factory, player, media session and player view and wires every
 * control. playCurrentChannel then builds the selected channel's URL, picks a media source by the
 * inferred content type and starts playback. Changing channel moves the shared index and calls
 * recreate(), so each channel runs in a fresh activity instance with its own player; at the end of
 * the loaded list another page can be fetched before wrapping. Lock mode, picture-in-picture, a
 * loudness boost above full volume, track pickers, media-info and channel-list overlays, and
 * remote-key handling sit on top.
 */
package com.lantabex.activity;

import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Pair;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.y0_2;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;
import com.lantabex.utils.helper.AppDatabaseHelper;
import com.lantabex.utils.player.CustomPlayerView;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;

import ui.listeners.BrightnessControl;

import androidx.activity.EdgeToEdge;

import androidx.media3.exoplayer.dash.DefaultDashChunkSource;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllformedLocaleException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;

import androidx.media3.session.MediaSession;

import data.ApiClient;

import app.wrapper.MultiTypeWrapper;

import uikit.SurfaceFrame;

import p4.PageLoadCallback;

import pf.PeriodicUpdateRunnable;

import app.stream.parser.StreamAdapter;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import app.callbacks.BatteryReceiver;
import app.callbacks.CompatUtils;
import app.callbacks.ExoPlayerLiveClickListener;
import app.callbacks.ExoPlayerLiveRunnable;
import app.callbacks.LoadMoreScrollListener;
import app.callbacks.PlayerListener;
import app.callbacks.PlayerVisibilityListener;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import app.ui.list.ListHolder;

import okhttp3.MultipartBody;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Tracks;
import androidx.media3.extractor.DefaultExtractorsFactory;

import app.config.AppConfig;

import volume.VolumeUtils;

import app.catalog.DataLoadTask;
import app.catalog.LoadLiveTask;
import app.catalog.LoadPlaylistLiveTask;

import wl.VarintSize;

import tv.TvHelper;

import androidx.media3.common.util.Util;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import androidx.media3.datasource.DefaultDataSource;

import androidx.media3.datasource.DefaultHttpDataSource;

import model.LiveChannel;

public class ExoPlayerLiveActivity extends BaseActivity {

    /**
     * Shared cookie store that only accepts cookies from the server that set them. onCreate
     * installs it as the process-wide CookieHandler, which HttpURLConnection-based requests read.
     */
    public static final CookieManager DEFAULT_COOKIE_MANAGER = new CookieManager();

    static {
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Set once in onCreate. On a TV box the battery icon, close button, back button and lock
     * controls are hidden, focus starts on the play button, and headphone unplugging doesn't
     * pause.
     */
    public boolean isTvBox;
    public CustomPlayerView playerView;
    public ExoPlayer player;
    public DefaultBandwidthMeter bandwidthMeter;
    public DefaultDataSource.Factory dataSourceFactory;
    public ProgressBar progressBar;
    public ImageView playButton, favoriteButton, subtitleButton, resetButton;
    public TextView titleView;
    public LinearLayout epgLayout;
    public TextView epgTitle, epgTime;
    public ImageView previousButton, nextButton, videoTracksButton, audioTracksButton;
    public CountDownTimer hideTimer;
    /**
     * Minutes converted to milliseconds from AppConfig.timeoutSeconds; for example, a value of 2
     * gives 120000.
     */
    public long timeoutMillis;
    /**
     * Only read by the TV Back path: while it is set and playback runs, Back just hides the
     * controller and clears the flag, and the next Back finishes.
     */
    public boolean pendingControlsHide;
    /**
     * While true, Space, Enter, D-pad centre, gamepad A/Start and numpad Enter don't toggle
     * playback. Headset and media play/pause keys still do.
     */
    public boolean suppressPlayToggle;
    public View lockOverlay, lockOverlayContent;
    public ImageView lockButton, unlockButton;
    public TextView clockView, resolutionView;
    public AdManager settingsHelper;
    public AppDatabaseHelper favoritesHelper;
    public ApiClient userPrefs;
    public PlayerListener playerListener;
    /**
     * The MediaSession bound to player. It stays null if building it threw, and onDestroy releases
     * it.
     */
    public MediaSession adsLoader;
    /**
     * Attached to the player's audio session by setPlayingVolumeGain. When it is null,
     * adjustVolume turns off the boost above full system volume.
     */
    public LoudnessEnhancer loudnessEnhancer;
    public BatteryReceiver batteryReceiver;
    public AudioManager audioManager;
    public int scaleMode = 1;
    public int epgMode = 0;
    public boolean playerLocked = false;
    /**
     * Posted on lockOverlay 3 s after showLockOverlay and removed on every show, hide or unlock,
     * so at most one copy is pending.
     */
    public final ExoPlayerLiveRunnable hideOverlayRunnable = new ExoPlayerLiveRunnable(this, 1);
    public boolean inPipMode = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays on only when the launch intent asks for it with a non-empty cat_id and isPage 0. It
     * lets nextChannel fetch more channels at the end of the loaded list instead of wrapping.
     */
    public boolean pagingEnabled = false;
    public String pageType = "online";
    public String categoryId = "";
    public int pageIndex = 0;
    /**
     * Page number passed to the next load task. onCreate derives it from how many channels are
     * already loaded.
     */
    public int pageCount = 1;
    /**
     * Set by loadNextPage while a request runs, so a second press at the list end doesn't start
     * another load.
     */
    public boolean pageLoading = false;
    public boolean reachedLastPage = false;

    /**
     * Total channels in the category, from countItemsInCategory. At 0 the end of the category is
     * never inferred from it.
     */
    public int itemCount = 0;
    @Override
    public final int F() {
        return R.layout.activity_player_live;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);
        com.bumptech.glide.d_2.n(this);
        com.bumptech.glide.d_2.w(this);
        if (Build.VERSION.SDK_INT >= 35) {
            SurfaceFrame.setEdgeToEdge(getWindow());
        }

        isTvBox = DeviceUtils.isTvBox(this);
        // Example: AppConfig.timeoutSeconds = 3 gives 180000 ms.
        timeoutMillis = (long) AppConfig.timeoutSeconds * 60000L;

        settingsHelper = new AdManager(this);
        userPrefs = new ApiClient(this);
        favoritesHelper = new AppDatabaseHelper(this);

        Intent intent = getIntent();
        // A null intent or a missing extra leaves paging off.
        pagingEnabled = intent != null
                && intent.getBooleanExtra("enable_live_paging", false);
        if (pagingEnabled) {
            String incomingPageType = intent.getStringExtra("pageType");
            if (incomingPageType != null) pageType = incomingPageType;
            String incomingCategoryId = intent.getStringExtra("cat_id");
            if (incomingCategoryId != null) categoryId = incomingCategoryId;
            pageIndex = intent.getIntExtra("isPage", 0);
            // Paging only works from page 0 of a named category. A later start page or an empty
            // cat_id turns it off, so nextChannel just wraps.
            if (pageIndex != 0 || categoryId.isEmpty()) {
                pagingEnabled = false;
            } else {
                // Must run while pagingEnabled is still true, because countItemsInCategory returns
                // at once otherwise.
                countItemsInCategory();
                // If the loaded list already holds at least the whole category, nothing is left to
                // fetch. For example, 35 in the category and 40 loaded marks the last page
                // reached.
                if (itemCount > 0 && AppConfig.eventQueue.size() >= itemCount) {
                    reachedLastPage = true;
                }
                // The formula assumes 20 channels per page. With 45 loaded, 45 / 20 + 1 = 3, so
                // the next request asks for page 3; with 0 loaded it asks for page 1.
                pageCount = Math.max(1, AppConfig.eventQueue.size() / 20 + 1);
            }
        }

        titleView = findViewById(R.id.tv_player_title);
        resolutionView = findViewById(R.id.tv_live_resolution);
        clockView = findViewById(R.id.tv_live_clock);
        // The player doesn't exist yet, so the label reads "--" here; the call also fills the
        // clock.
        updateResolutionLabel();
        progressBar = findViewById(R.id.pb_player);
        resetButton = findViewById(R.id.iv_reset);
        playButton = findViewById(R.id.iv_play);
        favoriteButton = findViewById(R.id.iv_player_fav);
        subtitleButton = findViewById(R.id.exo_subtitle);
        videoTracksButton = findViewById(R.id.exo_video_tracks);
        audioTracksButton = findViewById(R.id.exo_audio_tracks);
        epgLayout = findViewById(R.id.ll_player_epg);
        epgTitle = findViewById(R.id.tv_epg_title);
        epgTime = findViewById(R.id.tv_epg_time);
        previousButton = findViewById(R.id.iv_previous);
        nextButton = findViewById(R.id.iv_next);

        // Initial bitrate estimates keyed by network type
        Long unset = C.TIME_UNSET;
        // Maps each network type to an optional starting bitrate for the bandwidth meter.
        HashMap<Integer, Long> initialBitrateEstimates = new HashMap<>(8);
        initialBitrateEstimates.put(C.NETWORK_TYPE_UNKNOWN, 1_000_000L);
        initialBitrateEstimates.put(C.NETWORK_TYPE_WIFI, unset);
        initialBitrateEstimates.put(C.NETWORK_TYPE_2G, unset);
        initialBitrateEstimates.put(C.NETWORK_TYPE_3G, unset);
        initialBitrateEstimates.put(C.NETWORK_TYPE_4G, unset);
        initialBitrateEstimates.put(C.NETWORK_TYPE_5G_NSA, unset);
        initialBitrateEstimates.put(C.NETWORK_TYPE_5G_SA, unset);
        initialBitrateEstimates.put(C.NETWORK_TYPE_ETHERNET, unset);
        DefaultBandwidthMeter.Builder bandwidthMeterBuilder = new DefaultBandwidthMeter.Builder(getApplicationContext());
        // C.TIME_UNSET is negative, so only the unknown-network entry of 1,000,000 bit/s passes
        // the filter. Every other network type keeps the meter's built-in estimate.
        initialBitrateEstimates.forEach((networkType, estimate) -> {
            if (estimate > 0) {
                bandwidthMeterBuilder.setInitialBitrateEstimate(networkType, estimate);
            }
        });
        bandwidthMeter = bandwidthMeterBuilder.build();

        // Built with the bandwidth meter as transfer listener, so media loads through it feed the
        // bitrate estimate. The call also installs a fresh default CookieHandler, which the next
        // check replaces with the shared one.
        dataSourceFactory = createDataSourceFactory(true);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Restores the static cookie manager as the process default after createDataSourceFactory
        // put its own in place.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
        // Subtitle, video-track and audio-track buttons start hidden.
        setTrackButtonsVisible(false, false, false);

        DefaultExtractorsFactory httpDataSourceFactory = VarintSize.buildExtractorsFactory();
        DefaultRenderersFactory renderersFactory = VarintSize.buildRenderersFactory(this,
                ((SharedPreferences) userPrefs.sharedPreferences).getBoolean("hardware_decoding", true));
        DefaultTrackSelector drmSessionManagerProvider = VarintSize.buildTrackSelector(this);

        DefaultLoadControl.Builder loadControlBuilder = new DefaultLoadControl.Builder();
        // Uses the library's own default minimum, maximum and start-up buffer lengths.
        loadControlBuilder.setBufferDurationsMs(DefaultLoadControl.DEFAULT_MIN_BUFFER_MS, DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS, DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS);
        DefaultLoadControl loadControl = loadControlBuilder.build();

        // Only used when a MediaItem is handed to the player directly. playCurrentChannel builds
        // its own source per content type and passes it through setMediaSource.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, httpDataSourceFactory);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(ExoPlayerLiveActivity.this, renderersFactory);
        builder.setTrackSelector(drmSessionManagerProvider);
        builder.setLoadControl(loadControl);
        builder.setMediaSourceFactory(mediaSourceFactory);
        player = builder.build();

        AudioAttributes playbackParameters = new AudioAttributes.Builder().setContentType(3).setFlags(0).setUsage(1)
                .setAllowedCapturePolicy(1).setSpatializationBehavior(0).setIsContentSpatialized(false)
                .setHapticChannelsMuted(true).build();

        // The second argument makes the player manage audio focus itself.
        player.setAudioAttributes(playbackParameters, true);
        // On phones playback pauses when headphones are unplugged; a TV box keeps playing.
        player.setHandleAudioBecomingNoisy(!isTvBox);
        if (adsLoader != null) {
            adsLoader.release();
        }
        try {
            // The session is built around the finished player, so it must come after
            // builder.build().
            adsLoader = new MediaSession.Builder(this, player).build();
        } catch (Exception e1) {
            // Playback goes on without it
        }
        playerView = findViewById(R.id.nSoftsPlayerView);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        playerView.requestFocus();
        // Taps don't hide the controller, and it shows itself when playback starts, ends or
        // pauses.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessControl(this));

        playerView.setControllerVisibilityListener(new PlayerVisibilityListener(this));
        VarintSize.setupPlayerView(this, playerView);
        playerListener = new PlayerListener(ExoPlayerLiveActivity.this, 1);
        // Kept in a field so onDestroy can remove the same listener instance before releasing the
        // player.
        player.addListener(playerListener);
        resetButton.setOnClickListener(new ExoPlayerLiveClickListener(this, 1));
        playButton.setOnClickListener(new ExoPlayerLiveClickListener(this, 3));
        if (isTvBox) {
            playButton.requestFocus();
        }
        // Favourites aren't offered for playlist logins.
        if (userPrefs.getLoginType().equals("playlist")) {
            favoriteButton.setVisibility(View.GONE);
        }
        favoriteButton.setOnClickListener(new ExoPlayerLiveClickListener(this, 4));
        previousButton.setOnClickListener(new ExoPlayerLiveClickListener(this, 5));
        nextButton.setOnClickListener(new ExoPlayerLiveClickListener(this, 6));

        findViewById(R.id.ll_multiple_screen).setOnClickListener(new ExoPlayerLiveClickListener(this, 7));

        ImageView exo_battery = findViewById(R.id.exo_battery_info);
        // Registered only off TV. onDestroy unregisters only when the field is set, which keeps
        // registration and unregistration paired.
        if (!isTvBox) {
            batteryReceiver = new BatteryReceiver(exo_battery, 1);
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, intentFilter);
        } else {
            exo_battery.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.ll_aspect_ratio).setOnClickListener(new ExoPlayerLiveClickListener(this, 8));
        findViewById(R.id.exo_media_info).setOnClickListener(new ExoPlayerLiveClickListener(this, 9));
        findViewById(R.id.iv_back_player).setOnClickListener(new ExoPlayerLiveClickListener(this, 11));
        ImageView pipButton = findViewById(R.id.exo_pip);
        // The PiP button only appears where isPipSupported passes.
        if (isPipSupported()) {
            pipButton.setVisibility(View.VISIBLE);
            pipButton.setOnClickListener(new ExoPlayerLiveClickListener(this, 12));
        } else {
            pipButton.setVisibility(View.GONE);
        }

        ImageView play_close = findViewById(R.id.exo_controller_close);
        // On a TV box the controller close button is hidden rather than given a listener.
        if (!isTvBox) {
            play_close.setOnClickListener(new ExoPlayerLiveClickListener(this, 2));
        } else if (play_close.getVisibility() != View.GONE) {
            play_close.setVisibility(View.GONE);
        }

        subtitleButton.setOnClickListener(new ExoPlayerLiveClickListener(this, 14));
        videoTracksButton.setOnClickListener(new ExoPlayerLiveClickListener(this, 15));
        audioTracksButton.setOnClickListener(new ExoPlayerLiveClickListener(this, 16));

        ImageView exoStreamFormatButton = findViewById(R.id.exo_stream_format);
        // The stream-format choice only exists for stream and one_ui logins.
        if (userPrefs.getLoginType().equals("stream") ||
                userPrefs.getLoginType().equals("one_ui")) {
            exoStreamFormatButton.setOnClickListener(new ExoPlayerLiveClickListener(this, 17));
        } else {
            exoStreamFormatButton.setVisibility(View.GONE);
        }

        // Khởi tạo các View cho lớp phủ khóa
        lockOverlay = findViewById(R.id.player_lock_overlay);
        lockOverlayContent = findViewById(R.id.player_lock_overlay_content);
        lockButton = findViewById(R.id.exo_lock);
        unlockButton = findViewById(R.id.btn_unlock_player);

        // No lock controls on a TV box
        if (isTvBox) {
            if (lockButton != null) lockButton.setVisibility(View.GONE);
            if (lockOverlay != null) lockOverlay.setVisibility(View.GONE);
        } else if (lockOverlay != null) {
            lockOverlay.setOnClickListener(new ExoPlayerLiveClickListener(this, 20));
        }

        // Lock and unlock buttons get listeners only off TV, and only when the layout has them.
        if (!isTvBox && lockButton != null) {
            lockButton.setOnClickListener(new ExoPlayerLiveClickListener(this, 21));
        }

        if (!isTvBox && unlockButton != null) {
            unlockButton.setOnClickListener(new ExoPlayerLiveClickListener(this, 0));
        }

        // Đảm bảo trạng thái được reset
        if (!isTvBox) setScreenLocked(false);

        // onCreate already runs on the UI thread, so runOnUiThread runs this runnable at once
        // rather than queuing it.
        runOnUiThread(new ExoPlayerLiveRunnable(this, 3));

        if (isTvBox) {
            findViewById(R.id.iv_back_player).setVisibility(View.GONE);
            TvHelper.setup();
        }

        y0_2 callback = new y0_2(this, 5);
        // Registered with this activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final void onStart() {
        super.onStart();
        handler.removeCallbacks(periodicTask);
        handler.post(periodicTask);
    }

    @Override
    public final void onStop() {
        // Pairs with onStart: playback pauses and the periodic updates stop while the screen is
        // hidden.
        super.onStop();
        setPlaying(false);
        handler.removeCallbacks(periodicTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setPlaying(true);
    }

    @Override
    public final void onRestart() {
        // Coming back from stopped runs onRestart and then onResume, and both request play.
        super.onRestart();
        setPlaying(true);
    }

    @Override
    public final void onPause() {
        // Below API 24 there is no PiP mode, so pausing there is unconditional.
        super.onPause();
        if (Build.VERSION.SDK_INT >= 24) {
            // Playback goes on in the picture-in-picture window.
            if (!CompatUtils.isInPictureInPictureMode(this)) {
                setPlaying(false);
            }
        } else {
            setPlaying(false);
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        this.inPipMode = isInPictureInPictureMode;
        PlayerView v = playerView;
        if (v == null) return;
        if (isInPictureInPictureMode) {
            v.setUseController(false);
            v.setControllerAutoShow(false);
            v.hideController();
        } else {
            v.setUseController(true);
            v.setControllerAutoShow(true);
            v.showController();
        }
    }

    // Picture in Picture
    public final boolean isPipSupported() {
        // PiP needs API 26 and the device feature. The button setup and onUserLeaveHint both check
        // this before entering.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    @SuppressLint("ObsoleteSdkInt")
    public final void enterPip() {
        if (!this.isPipSupported()) {
            androidx.nemosofts.material.Toasty.makeText(this, true, "PiP not supported or Player not ready", Toast.LENGTH_SHORT);
            return;
        }
        // Stays false below API 26, but isPipSupported has already returned early there.
        boolean hasPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
            int mode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mode = SurfaceFrame.checkOp(appOps, Process.myUid(), getPackageName());
            } else {
                // Deprecated but still available before Q; only reached on API 26-28.
                //noinspection deprecation
                mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), getPackageName());
            }
            // Only MODE_ALLOWED counts; ignored, errored or default modes send the user to
            // settings instead.
            hasPermission = (mode == AppOpsManager.MODE_ALLOWED);
        }

        if (!hasPermission) {
            // Opens this app's picture-in-picture setting. If no activity handles the intent
            // nothing opens, and either way PiP isn't entered on this call.
            Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", Uri.fromParts("package", getPackageName(), null));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }

        if (player == null || playerView == null) {
            androidx.nemosofts.material.Toasty.makeText(this, true, "Player not ready", Toast.LENGTH_SHORT);
            return;
        }
        // Unlocks first; otherwise the visible lock overlay and disabled controller would carry
        // into the PiP window.
        if (playerLocked) {
            setScreenLocked(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !this.isInPictureInPictureMode()) {
            playerView.setControllerAutoShow(false);
            playerView.hideController();
            Format frmt = player.getVideoFormat();
            if (frmt != null) {
                int videoHeight = frmt.height;
                int videoWidth = frmt.width;
                View View1 = playerView.getVideoSurfaceView();
                // Fixes a SurfaceView's buffer to the video's own size, for example 1920x1080,
                // instead of the view's full-screen size.
                if (View1 instanceof SurfaceView) { // Use SurfaceView
                    SurfaceView SurfaceView = (SurfaceView) View1;
                    // Set the surface size based on the video size
                    if (videoWidth > 0 && videoHeight > 0) {
                        SurfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                    }
                }
            }
            // Android rejects PiP aspect ratios outside 100:239 to 239:100, so the video ratio is
            // clamped. A 3:1 stream becomes 239:100, a 1:3 stream 100:239, and 16:9 passes
            // unchanged.
            Rational DEFAULT_AR = new Rational(239, 100);
            Rational INV_DEFAULT_AR = new Rational(100, 239);
            Rational ar = AppUtils.getAspectRatio(frmt);
            Rational finalAr;
            if (ar.floatValue() > DEFAULT_AR.floatValue()) {
                finalAr = DEFAULT_AR;
            } else if (ar.floatValue() < INV_DEFAULT_AR.floatValue()) {
                finalAr = INV_DEFAULT_AR;
            } else {
                finalAr = ar;
            }
            enterPictureInPictureMode(new PictureInPictureParams.Builder()
                    .setAspectRatio(finalAr)
                    .build());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        if (player != null) {
            broadcastAudioSession(false); // Close the audio effect session before releasing the player
            player.removeListener(playerListener);
            player.release();
            // With player null, setPlaying, onKeyDown and playCurrentChannel all take their
            // no-player paths.
            player = null;
        }
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
        }
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    /**
     * Plays the channel at AppConfig.failedRequestCount. It bails out on no data, no network, no
     * player or an out-of-range index, then updates title, favourite icon and EPG. Next it builds
     * the URL and media source, attaches the loudness enhancer, starts playback and sets the
     * prev/next buttons. Last, it records the channel in recents.
     */
    public final void playCurrentChannel() {

        // A true result means an empty list or no connection, and a toast has already been shown.
        if (hasChannelsAndNetwork()) {
            return;
        }

        if (player == null) {
            return; // Guard against null player
        }

        ArrayList<LiveChannel> channels = AppConfig.eventQueue;
        if (channels.isEmpty()) {
            return; // Guard against empty channel list
        }

        // The index must fall inside the loaded list; with 20 channels that is 0 to 19.
        if (AppConfig.failedRequestCount < 0 || AppConfig.failedRequestCount >= channels.size()) {
            return; // Guard against invalid index
        }

        findViewById(R.id.ll_channels_list).setOnClickListener(new ExoPlayerLiveClickListener(this, 13));

        // Once a channel plays, a visible reset button gives way to the previous and next buttons.
        if (resetButton.getVisibility() == View.VISIBLE) {
            resetButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }

        titleView.setText(channels.get(AppConfig.failedRequestCount).name);

        if (userPrefs.getLoginType().equals("one_ui")
                || userPrefs.getLoginType().equals("stream")) {
            // Filled or outlined heart, depending on whether this stream id is in the fav_live
            // store.
            if (favoritesHelper.isLiveSaved("fav_live",
                    channels.get(AppConfig.failedRequestCount).streamId)) {
                favoriteButton.setImageResource(R.drawable.ic_favorite);
            } else {
                favoriteButton.setImageResource(R.drawable.ic_favorite_border);
            }
        }

        String url;
        if (userPrefs.getLoginType().equals("playlist")) {
            // For playlist logins the stream id already holds the full stream URL, and no EPG is
            // shown.
            url = channels.get(AppConfig.failedRequestCount).streamId;
            epgLayout.setVisibility(View.GONE);
        } else {
            // live_format 1 selects MPEG-TS, anything else HLS. For example, stream id 123 yields
            // a URL ending in 123.ts or 123.m3u8.
            String streamExt = ((SharedPreferences) userPrefs.sharedPreferences).getInt("live_format", 0) == 1
                    ? ".ts" : ".m3u8";

            url = PlayerAPI.getLiveURL(
                    ((SharedPreferences) userPrefs.sharedPreferences).getBoolean("is_xui", true),
                    userPrefs.getApiUrl(""),
                    userPrefs.getUserName(),
                    userPrefs.getPassword(),
                    channels.get(AppConfig.failedRequestCount).streamId,
                    streamExt);

            // The short EPG for this stream is requested in the background, and playback setup
            // doesn't wait for the reply.
            if ((epgMode == 0 || epgMode == 1)
                    && NetworkUtils.isConnected(ExoPlayerLiveActivity.this)) {
                MultiTypeWrapper callback = new MultiTypeWrapper(ExoPlayerLiveActivity.this, 29);
                MultipartBody apiRequest = AppUtils.getAPIRequest(
                        "get_short_epg",
                        "stream_id",
                        channels.get(AppConfig.failedRequestCount).streamId,
                        userPrefs.getUserName(),
                        userPrefs.getPassword());
                new DataLoadTask(ExoPlayerLiveActivity.this, callback, apiRequest).execute();
            }
        }

        if (url == null) {
            return; // Guard against Uri.parse(null) which throws NPE
        }

        Uri uri = Uri.parse(url);
        MediaSource mediaSource;
        // inferContentType reads the URI: .mpd gives DASH (0), .ism SmoothStreaming (1), .m3u8 HLS
        // (2), the rtsp scheme RTSP (3). Anything else, such as a .ts URL, gives 4, which goes
        // down the progressive case.
        int type = Util.inferContentType(uri);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;

        switch (type) {
            case 0: // DASH
                // Chunks load through the metered dataSourceFactory, while the manifest uses a
                // separate unmetered factory. Each createDataSourceFactory call also installs a
                // new default CookieHandler.
                mediaSource =
                        new DashMediaSource.Factory(
                                new DefaultDashChunkSource.Factory(dataSourceFactory), createDataSourceFactory(false))
                                .createMediaSource(mediaItem);
                break;
            case 1: // SmoothStreaming
                mediaSource =
                        new SsMediaSource.Factory(
                                new DefaultSsChunkSource.Factory(
                                        dataSourceFactory), createDataSourceFactory(false))
                                .createMediaSource(mediaItem);
                break;
            case 2: // HLS
                // Playlists and segments both go through the metered factory, so every HLS load
                // updates the bitrate estimate.
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                break;
            case 3: // RTSP
                // RTSP uses its own transport and doesn't touch dataSourceFactory or the bandwidth
                // meter.
                mediaSource = new RtspMediaSource.Factory().createMediaSource(mediaItem);
                break;
            case 4: {
                DefaultExtractorsFactory extractorsFactory = VarintSize.buildExtractorsFactory();
                // Progressive streams parse their container with the bundled extractors and
                // re-check whether to keep loading every 1,048,576 bytes (1 MiB).
                ProgressiveMediaExtractor.Factory progressiveFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
                DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                // MediaItem.fromUri always sets localConfiguration, so this check passes for items
                // built above.
                Objects.requireNonNull(localConfiguration);
                DrmSessionManager drmSessionManager = drmProvider.get(mediaItem);
                mediaSource =
                        new ProgressiveMediaSource.Factory(
                                dataSourceFactory, progressiveFactory, item -> drmSessionManager, loadErrorPolicy,
                                1_048_576
                        ).createMediaSource(mediaItem);
                break;
            }
            default: {
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory progressiveFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
                Object lock = new Object();
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                Objects.requireNonNull(localConfiguration);
                MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
                DrmSessionManager drmSessionManager;
                // An item built by fromUri carries no DRM configuration, so this path takes
                // DRM_UNSUPPORTED.
                if (drmConfiguration == null) {
                    drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
                } else {
                    synchronized (lock) {
                        DrmSessionManager manager = !drmConfiguration.equals(null)
                                ? new DefaultDrmSessionManagerProvider().get(mediaItem) : null;
                        Objects.requireNonNull(manager);
                        drmSessionManager = manager;
                    }
                }
                mediaSource =
                        new ProgressiveMediaSource.Factory(
                                dataSourceFactory, progressiveFactory, item -> drmSessionManager, loadErrorPolicy,
                                1_048_576
                        ).createMediaSource(mediaItem);
                break;
            }
        }
        // Source first, then the enhancer on the player's current audio session, then prepare and
        // play. If the player reports session id 0 or less, no enhancer is attached.
        player.setMediaSource(mediaSource);
        setPlayingVolumeGain(player.getAudioSessionId());
        player.prepare();
        player.setPlayWhenReady(true);

        playButton.setImageResource(R.drawable.ic_pause);
        playButton.setVisibility(View.VISIBLE);

        int channelIndex = AppConfig.failedRequestCount;
        int lastIndex = channels.size() - 1;

        // Hidden on the first channel, though previousChannel itself would wrap to the last.
        previousButton.setVisibility(channelIndex > 0 ? View.VISIBLE : View.INVISIBLE);

        // Example: 20 loaded and index 19 hides Next unless paging can still fetch more. With
        // pagingEnabled on and reachedLastPage false, it stays visible.
        boolean hasReachedLaunchedPageEnd = (channelIndex >= lastIndex)
                && (!pagingEnabled || reachedLastPage);
        nextButton.setVisibility(hasReachedLaunchedPageEnd ? View.INVISIBLE : View.VISIBLE);

        if (userPrefs.getLoginType().equals("one_ui")
                || userPrefs.getLoginType().equals("stream")) {
            try {
                // The recents list in recent_live is capped by the live_limit preference, which
                // defaults to 20.
                favoritesHelper.addRecentLive("recent_live",
                        channels.get(AppConfig.failedRequestCount),
                        ((SharedPreferences) userPrefs.sharedPreferences).getInt("live_limit", 20));
            } catch (Exception e) {
                // Ignore failures while saving recent channels
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        if (player == null) return super.onKeyDown(keyCode, event);

        if (playerLocked) {
            // Allow Back to unlock
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                setScreenLocked(false);
                return true;
            }
            // Allow Volume to function
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // allowBoost is true only for the first event of a held key, where the repeat
                // count is 0.
                adjustVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP, event.getRepeatCount() == 0);
                return true;
            }
            // Consume all remote and touch keys
            return true;
        }

        // Leave a key press with code 0 to the default handling
        if (keyCode == 0) {
            return super.onKeyDown(keyCode, event);
        }

        // Back has three levels: an open info or channel overlay closes, a phone finishes at once,
        // and a TV box playing with a pending controller hide hides it first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (playerLocked) {
                setScreenLocked(false);
            } else if (showingMediaInfo || showingChannelList) {
                handleBackPress();
            } else {
                // The device type is checked again here rather than read from isTvBox.
                if (!DeviceUtils.isTvBox(this)) {
                    finish();
                } else {
                    if (player != null && player.isPlaying()) {
                        if (pendingControlsHide) {
                            playerView.hideController();
                            pendingControlsHide = false;
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_SPACE
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_A
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_START) {
            // Consumed even when suppressed, so these keys never reach the default handling.
            if (!suppressPlayToggle) {
                togglePlayPause();
            }
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_BUTTON_SELECT) {
            togglePlayPause();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            // Explicit play and pause keys set the state directly instead of toggling.
            player.setPlayWhenReady(true);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            player.setPlayWhenReady(false);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            adjustVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP, event.getRepeatCount() == 0);
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            // Next and previous media keys switch channel and then still fall through to
            // super.onKeyDown.
            nextChannel();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            previousChannel();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerView == null) {
            return super.onKeyUp(keyCode, event);
        }
        // Xử lý khi người dùng nhả phím âm lượng
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_BACK) {
            playerView.postDelayed(playerView.hideVolumeRunnable, 800);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Posted on the main handler in onStart and removed in onStop.
     */
    public final PeriodicUpdateRunnable periodicTask = new PeriodicUpdateRunnable(this, 4);

    /**
     * Read by onKeyDown and handleBackPress to decide whether Back closes an overlay.
     */
    public boolean showingMediaInfo = false;
    public boolean showingChannelList = false;
    public ListHolder channelAdapter;

    /**
     * Maps video height to a label: 2160+ gives 4K, 1440+ 2K, 1080+ FHD, 720+ HD, any other
     * positive height such as 576 gives "576p", and no player, format or height gives "--". The
     * clock is refreshed on every call, even without a resolution view.
     */
    public final void updateResolutionLabel() {
        String resolution = "--";
        if (resolutionView != null) {
            if (player != null) {
                if (player.getVideoFormat() != null) {
                    int height = player.getVideoFormat().height;
                    if (height >= 2160) resolution = "4K";
                    else if (height >= 1440) resolution = "2K";
                    else if (height >= 1080) resolution = "FHD";
                    else if (height >= 720) resolution = "HD";
                    else if (height > 0) resolution = height + "p";
                }
            }
            resolutionView.setText(resolution);
        }
        updateClock();
    }

    public final void updateClock() {
        if (clockView == null) return;
        // A 12-hour preference gives, for 14:05, "02:05 PM" in an English locale. A missing
        // userPrefs or a 24-hour setting gives "14:05".
        String pattern = (userPrefs != null && !userPrefs.is24HourFormat()) ? "hh:mm a" : "HH:mm";
        java.text.DateFormat dateFormat = new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault());
        clockView.setText(dateFormat.format(new java.util.Date()));
    }

    /**
     * Showing needs a play request and a known video format; otherwise a wait toast appears and
     * nothing changes. Hiding doesn't check the player and restores controller and padding.
     */
    public final void setMediaInfoVisible(boolean show) {

        if (show) {
            if (player == null) {
                return;
            }
            boolean isPlaying = player.getPlayWhenReady();
            boolean hasData = player.getVideoFormat() != null;

            if (!isPlaying || !hasData) {
                androidx.nemosofts.material.Toasty.makeText(this, true, getString(R.string.please_wait_a_minute), Toast.LENGTH_SHORT);
                return;
            }

            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();

            // 100 px padding on each side shrinks the video inside the view while the panel is
            // open.
            playerView.setPadding(100, 100, 100, 100);

            showingMediaInfo = true;
            findViewById(R.id.ll_media).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            // The close view's listener is set each time it opens, alongside the back button in
            // the panel.
            findViewById(R.id.vw_close).setOnClickListener(new ExoPlayerLiveClickListener(this, 10));

            findViewById(R.id.back_player_info).setOnClickListener(new ExoPlayerLiveClickListener(this, 18));

            if (isTvBox) {
                findViewById(R.id.back_player_info).requestFocus();
            }

            String infoText = AppUtils.getVideoInfo(player, true);
            ((TextView) findViewById(R.id.text_info_video)).setText(infoText);

            // Audio Info
            String infoAudio = AppUtils.getAudioInfo(player);
            ((TextView) findViewById(R.id.text_info_audio)).setText(infoAudio);

        } else {

            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.showController();

            playerView.setPadding(0, 0, 0, 0);

            showingMediaInfo = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.ll_media).setVisibility(View.GONE);
        }
    }

    public final void setChannelListVisible(boolean show) {

        // Each opening builds a new adapter over AppConfig.eventQueue, highlights and scrolls to
        // the current channel, and attaches a scroll listener that loads more.
        if (show) {

            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
            playerView.setPadding(100, 100, 100, 100);

            showingChannelList = true;
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new ExoPlayerLiveClickListener(this, 19));

            RecyclerView channelRecycle = findViewById(R.id.rv_dialog);

            // Vertical list, not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
            channelRecycle.setLayoutManager(layoutManager);
            channelRecycle.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

            // Tạo Adapter
            ListHolder channelAdapter = new ListHolder(ExoPlayerLiveActivity.this, AppConfig.eventQueue, new PlayerVisibilityListener(this));
            channelRecycle.setAdapter(channelAdapter);

            // Cleared first so repeated openings don't stack one LoadMoreScrollListener per
            // opening on the same RecyclerView.
            channelRecycle.clearOnScrollListeners();

            channelRecycle.addOnScrollListener(new LoadMoreScrollListener(ExoPlayerLiveActivity.this, layoutManager, channelAdapter));
            channelRecycle.scrollToPosition(AppConfig.failedRequestCount); // Scroll đến vị trí đang xem
            channelAdapter.selectedPosition = AppConfig.failedRequestCount; // Set adapter position mới (nếu cần)
            channelAdapter.notifyDataSetChanged(); // Cập nhật highlight

            // The field keeps the newest adapter; the local variable shadows it until here.
            this.channelAdapter = channelAdapter;

            channelRecycle.setVisibility(View.VISIBLE);

            if (isTvBox) {
                channelRecycle.requestFocus();
            }

        } else {

            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.showController();

            playerView.setPadding(0, 0, 0, 0);

            showingChannelList = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            // Hiding hides the RecyclerView itself, so the next opening must set it visible again,
            // which the show path does.
            findViewById(R.id.rv_dialog).setVisibility(View.GONE);

        }
    }

    /**
     * The channel list takes priority; with both flags set, one Back closes only the list.
     */
    public final void handleBackPress() {
        if (showingChannelList) {
            setChannelListVisible(false);
        } else if (showingMediaInfo) {
            setMediaInfoVisible(false);
        }
    }

    /**
     * Raises or lowers volume and keeps the on-screen indicator in step. At full system volume,
     * raising goes through the loudness enhancer instead.
     */
    public final void adjustVolume(boolean up, boolean allowBoost) {
        CustomPlayerView view = playerView;
        // Cancels the pending hide so the indicator stays up while keys are pressed.
        view.removeCallbacks(view.hideVolumeRunnable);
        // Example: at 15 of 15 with up pressed the boost path runs; at 14 of 15 the system volume
        // just steps.
        int volume = VolumeUtils.getVolume(this, false, audioManager);
        int maxVolume = VolumeUtils.getVolume(this, true, audioManager);
        // Computed from the level before the change, so the icon reflects the volume as it was
        // when the key was pressed.
        boolean hasVolume = volume != 0;
        LoudnessEnhancer enhancer = loudnessEnhancer;
        if (enhancer == null) {
            allowBoost = false;
        }
        // At full volume, raising it goes through the loudness enhancer
        if (volume == maxVolume && up) {
            VolumeUtils.setLoudnessVolume(playerView, enhancer, up, allowBoost, maxVolume);
        } else {
            VolumeUtils.setVolume(this, audioManager, playerView, up, volume);
        }
        playerView.setIconVolume(hasVolume);
        playerView.setHighlight(false);
        // The indicator hides 800 ms after the last press.
        playerView.postDelayed(playerView.hideVolumeRunnable, 800L);
    }

    public final DefaultDataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        // A null transfer listener means loads through this factory don't update the bandwidth
        // estimate.
        DefaultBandwidthMeter transferListener = useBandwidthMeter ? bandwidthMeter : null;
        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        // Side effect: every call replaces the process-wide cookie handler with a fresh, empty
        // manager.
        CookieHandler.setDefault(manager);
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
        // An empty stored user agent falls back to the library-built default string.
        httpFactory.setUserAgent(userPrefs.getUserAgent().isEmpty()
                ? Util.getUserAgent(this, "ExoPlayerDemo") : userPrefs.getUserAgent());
        httpFactory.setTransferListener(transferListener);
        // Follows redirects that switch between http and https. A POST answered with 302 is
        // re-sent as POST, not turned into GET.
        httpFactory.setAllowCrossProtocolRedirects(true);
        httpFactory.setKeepPostFor302Redirects(true);
        // Wraps the HTTP factory so file, asset and content URIs also resolve.
        return new DefaultDataSource.Factory(this, httpFactory);
    }

    public final void togglePlayPause() {
        // While buffering, isPlaying is false even if play was requested, so a press then requests
        // play again rather than pausing.
        boolean isPlaying = player.isPlaying();
        if (isPlaying) {
            player.setPlayWhenReady(false);
            return;
        }
        player.setPlayWhenReady(true);
    }

    /**
     * Resets the content's animation, scale and alpha, cancels the pending hide, makes it
     * invisible and drops focus from the unlock button. lockOverlay itself keeps its current
     * visibility.
     */
    public final void hideLockOverlay() {
        if (lockOverlay != null && lockOverlayContent != null) {
            lockOverlay.removeCallbacks(hideOverlayRunnable);
            lockOverlayContent.animate().cancel();
            lockOverlayContent.setScaleX(1.0F);
            lockOverlayContent.setScaleY(1.0F);
            lockOverlayContent.setAlpha(0.0F);
            lockOverlayContent.setVisibility(View.INVISIBLE);
            if (unlockButton != null) {
                unlockButton.clearFocus();
            }
        }
    }

    /**
     * Starts at most one page load, and only with paging on and more to fetch. Playlist sources
     * and live categories use different tasks. In every other case onLoaded runs at once so the
     * caller can carry on.
     */
    public final void loadNextPage(ExoPlayerLiveRunnable onLoaded) {
        if (pagingEnabled && !pageLoading && !reachedLastPage) {
            pageLoading = true;
            PageLoadCallback callback = new PageLoadCallback(5, this, onLoaded);
            if ("playlist".equals(pageType)) {
                new LoadPlaylistLiveTask(this, pageCount, categoryId, callback).execute();
                return;
            }
            new LoadLiveTask(this, pageCount, categoryId, pageIndex, callback).execute();
            return;
        }
        // A null onLoaded is allowed and then nothing further happens.
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    /**
     * Moves to the next loaded channel and recreates the screen. At the end it first fetches
     * another page if one may exist; otherwise it wraps to 0. Example: with 20 loaded and index
     * 19, paging on and not at the last page, a load starts instead of wrapping.
     */
    public final void nextChannel() {
        if (hasChannelsAndNetwork()) {
            return;
        }
        int lastIndex = AppConfig.eventQueue.size() - 1;
        if (AppConfig.failedRequestCount < lastIndex) {
            AppConfig.failedRequestCount++;
            recreate();
            return;
        }
        // At the end of the loaded list, fetch the next page before wrapping around
        if (pagingEnabled && !reachedLastPage) {
            loadNextPage(new ExoPlayerLiveRunnable(this, 2));
            return;
        }
        AppConfig.failedRequestCount = 0;
        recreate();
    }

    /**
     * Sends the platform open or close audio-effect session broadcast, so equaliser apps can
     * attach to or detach from this player's audio session.
     */
    public final void broadcastAudioSession(boolean open) {
        Intent intent = new Intent(open ? "android.media.action.OPEN_AUDIO_EFFECT_CONTROL_SESSION"
                : "android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION");
        // Reads player, so this must only run while player is non-null, as onDestroy ensures by
        // calling it first.
        intent.putExtra("android.media.extra.AUDIO_SESSION", player.getAudioSessionId());
        intent.putExtra("android.media.extra.PACKAGE_NAME", getPackageName());
        if (open) {
            intent.putExtra("android.media.extra.CONTENT_TYPE", 1);
        }
        try {
            sendBroadcast(intent);
        } catch (Exception e) {
            // Ignore broadcast failures
        }
    }

    /**
     * Swallows player errors so lifecycle callbacks can't crash on a player in a bad state.
     */
    public final void setPlaying(boolean play) {
        try {
            if (player == null) {
                return;
            }
            player.setPlayWhenReady(play);
        } catch (Exception e) {
            // Ignore player state errors
        }
    }

    /**
     * Steps back one channel and recreates the screen. From index 0 it wraps to the last loaded
     * channel; for example, with 20 channels it jumps to 19.
     */
    public final void previousChannel() {
        if (hasChannelsAndNetwork()) {
            return;
        }
        if (AppConfig.failedRequestCount > 0) {
            AppConfig.failedRequestCount--;
        } else {
            AppConfig.failedRequestCount = AppConfig.eventQueue.size() - 1;
        }
        recreate();
    }

    /**
     * Replaces the loudness enhancer with one on the given audio session and announces the session
     * to effect apps. Any failure leaves the enhancer null, which disables the boost in
     * adjustVolume.
     */
    public final void setPlayingVolumeGain(int audioSessionId) {
        try {
            // A session id of 0 or less means none is assigned, so no enhancer is made.
            if (audioSessionId <= 0) {
                return;
            }
            // The old enhancer is released before the new one is made, so only one is attached per
            // session.
            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }
            loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
            broadcastAudioSession(true);
        } catch (Exception e) {
            loudnessEnhancer = null;
        }
    }

    /**
     * Stores the flag first, because onKeyDown reads it. Then it switches the lock icon and its
     * description, the overlay that catches taps and the controller. It finishes by showing or
     * hiding the overlay content.
     */
    public final void setScreenLocked(boolean locked) {
        playerLocked = locked;
        if (lockButton != null) {
            lockButton.setImageResource(locked ? R.drawable.ic_lock : R.drawable.ic_unlock);
            lockButton.setContentDescription(getString(locked ? R.string.unlock : R.string.lock_player));
        }
        if (lockOverlay != null) {
            if (locked) {
                lockOverlay.setVisibility(View.VISIBLE);
            } else {
                lockOverlay.setVisibility(View.GONE);
                lockOverlay.removeCallbacks(hideOverlayRunnable);
            }
        }
        if (playerView != null) {
            boolean unlocked = !locked;
            playerView.setUseController(unlocked);
            playerView.setControllerAutoShow(unlocked);
            if (locked) {
                playerView.hideController();
            } else {
                playerView.showController();
            }
        }
        if (locked) {
            showLockOverlay();
            return;
        }
        hideLockOverlay();
    }

    /**
     * Shows the lock content at full opacity and scale and moves focus to the unlock button. It
     * then restarts the single pending hide.
     */
    public final void showLockOverlay() {
        if (lockOverlay != null && lockOverlayContent != null) {
            lockOverlayContent.animate().cancel();
            lockOverlayContent.setAlpha(1.0F);
            lockOverlayContent.setScaleX(1.0F);
            lockOverlayContent.setScaleY(1.0F);
            lockOverlayContent.setVisibility(View.VISIBLE);
            if (unlockButton != null) {
                unlockButton.requestFocus();
            }
            // Hide the overlay content again after a short delay
            lockOverlay.removeCallbacks(hideOverlayRunnable);
            // The content hides again 3000 ms after each show.
            lockOverlay.postDelayed(hideOverlayRunnable, 3000L);
        }
    }

    /**
     * Builds a single-choice dialog of audio or video tracks from the player's current tracks.
     * With no player nothing opens.
     */
    public final void showTrackDialog(boolean audio) {
        ExoPlayer exoPlayer = player;
        if (exoPlayer == null) {
            return;
        }
        if (audio) {
            PlayerVisibilityListener trackListener = new PlayerVisibilityListener(this);
            Tracks tracks = exoPlayer.getCurrentTracks();
            ArrayList<Tracks.Group> audioGroups = new ArrayList<>();
            com.google.common.collect.UnmodifiableListIterator iterator = tracks.getGroups().listIterator(0);
            while (iterator.hasNext()) {
                Tracks.Group group = (Tracks.Group) iterator.next();
                // Track type 1 is audio
                if (group.getType() == 1) {
                    audioGroups.add(group);
                }
            }
            if (audioGroups.isEmpty()) {
                Toast.makeText(this, "No audio tracks available", Toast.LENGTH_SHORT).show();
                return;
            }
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            dialogBuilder.setTitle("Select Audio Track");
            ArrayList<String> labels = new ArrayList<>();
            // Maps each list row back to its group index within audioGroups and its track index
            // within that group. For example, row 3 might be (1, 0).
            ArrayList<Pair<Integer, Integer>> trackPositions = new ArrayList<>();
            // Stays -1 when no audio track is selected, so no row starts checked.
            int checkedItem = -1;
            for (int groupIndex = 0; groupIndex < audioGroups.size(); groupIndex++) {
                Tracks.Group group = audioGroups.get(groupIndex);
                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    Format format = group.getTrackFormat(trackIndex);
                    String label;
                    if (format == null) {
                        label = getString(R.string.track_unknown);
                    } else {
                        StringBuilder builder = new StringBuilder();
                        String trackLabel = format.label;
                        int sampleRate = format.sampleRate;
                        int channelCount = format.channelCount;
                        String language = format.language;
                        // The track's own label wins. Otherwise its language code is shown as a
                        // display name, for example "en" as "English" in an English locale, or the
                        // raw code when the locale builder rejects it.
                        if (trackLabel != null) {
                            builder.append(trackLabel);
                        } else if (language != null) {
                            try {
                                String displayLanguage = new Locale.Builder().setLanguage(language.trim()).build()
                                        .getDisplayLanguage();
                                if (!displayLanguage.isEmpty()) {
                                    builder.append(displayLanguage);
                                }
                            } catch (IllegalArgumentException | IllformedLocaleException e) {
                                builder.append(language);
                            }
                        }
                        // -1 means unknown. 2 channels at 48000 Hz append " (2ch) 48kHz", so a
                        // labelled track reads "English (2ch) 48kHz".
                        if (channelCount != -1) {
                            builder.append(" (");
                            builder.append(channelCount);
                            builder.append("ch)");
                        }
                        if (sampleRate != -1) {
                            builder.append(" ");
                            builder.append(sampleRate / 1000);
                            builder.append("kHz");
                        }
                        label = AppUtils.textOrDefault(builder, getString(R.string.track_unknown));
                    }
                    labels.add(label);
                    trackPositions.add(new Pair<>(groupIndex, trackIndex));
                    if (group.isTrackSelected(trackIndex)) {
                        // If several tracks report selected, the last one becomes the checked row.
                        checkedItem = trackPositions.size() - 1;
                    }
                }
            }
            CharSequence[] items = labels.toArray(new String[0]);
            com.onesignal.notifications.internal.registration.impl.b_2 clickListener =
                    new com.onesignal.notifications.internal.registration.impl.b_2(1, trackPositions, trackListener);
            dialogBuilder.setSingleChoiceItems(items, checkedItem, clickListener);
            dialogBuilder.setNegativeButton(android.R.string.cancel, null);
            dialogBuilder.create().show();
            return;
        }
        PlayerVisibilityListener trackListener = new PlayerVisibilityListener(this);
        Tracks tracks = exoPlayer.getCurrentTracks();
        ArrayList<String> labels = new ArrayList<>();
        // Row 0 is the automatic choice, so every real video track sits one row lower than its
        // count.
        labels.add(getString(R.string.track_auto));
        com.google.common.collect.UnmodifiableListIterator iterator = tracks.getGroups().listIterator(0);
        int checkedItem = 0;
        int trackCount = 0;
        while (iterator.hasNext()) {
            Tracks.Group group = (Tracks.Group) iterator.next();
            // Track type 2 is video
            if (group.getType() != 2) {
                continue;
            }
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                Format format = group.getTrackFormat(trackIndex);
                String label;
                if (format == null) {
                    label = getString(R.string.track_unknown_quality);
                } else {
                    int bitrate = format.bitrate;
                    float frameRate = format.frameRate;
                    StringBuilder builder = new StringBuilder();
                    int height = format.height;
                    // Example: 1080 height, 29.97 fps and 4,500,000 bps give "1080p @ 29fps - 4.50
                    // Mbps". The frame rate is truncated, and Locale.US keeps a decimal point in
                    // the bitrate.
                    if (height != -1) {
                        builder.append(height);
                        builder.append("p");
                    }
                    if (frameRate != -1.0F) {
                        builder.append(" @ ");
                        builder.append((int) frameRate);
                        builder.append("fps");
                    }
                    if (bitrate != -1) {
                        builder.append(" - ");
                        builder.append(String.format(Locale.US, "%.2f Mbps", bitrate / 1E06F));
                    }
                    label = AppUtils.textOrDefault(builder, getString(R.string.track_unknown_quality));
                }
                labels.add(label);
                // Position 0 is the automatic choice
                if (group.isTrackSelected(trackIndex)) {
                    // Offset by one for the Auto row; with nothing selected the dialog opens on
                    // Auto.
                    checkedItem = trackCount + 1;
                }
                trackCount++;
            }
        }
        Pair<List<String>, Integer> trackData = new Pair<>(labels, checkedItem);
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this).setTitle(getString(R.string.select_video_track));
        CharSequence[] items = trackData.first.toArray(new CharSequence[0]);
        int selected = trackData.second;
        com.onesignal.notifications.internal.registration.impl.c_2 clickListener =
                new com.onesignal.notifications.internal.registration.impl.c_2(trackListener, 1);
        dialogBuilder.setSingleChoiceItems(items, selected, clickListener);
        dialogBuilder.setNegativeButton(android.R.string.cancel, null).create().show();
    }

    public final void setTrackButtonsVisible(boolean subtitles, boolean videoTracks, boolean audioTracks) {
        // Skipped while the activity is finishing, so late callbacks don't touch views being torn
        // down.
        if (isFinishing()) {
            return;
        }
        if (subtitles) {
            // The closed-caption icon is set only when the button is shown.
            subtitleButton.setImageResource(R.drawable.ic_closed_captioning);
        }
        subtitleButton.setVisibility(subtitles ? View.VISIBLE : View.GONE);
        videoTracksButton.setVisibility(videoTracks ? View.VISIBLE : View.GONE);
        audioTracksButton.setVisibility(audioTracks ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts the channels in categoryId from the local stream store, only while paging is on and
     * starting from page 0. Playlist sources are filtered by each channel's categoryId; other
     * sources are queried by category directly.
     */
    public final void countItemsInCategory() {
        if (pagingEnabled) {
            itemCount = 0;
            if (pageIndex == 0) {
                StreamAdapter source = new StreamAdapter(this, 6);
                if ("playlist".equals(pageType)) {
                    // An empty category id counts every playlist channel.
                    if (categoryId.isEmpty()) {
                        itemCount = source.getAllChannels().size();
                        return;
                    }
                    ArrayList<LiveChannel> channels = source.getAllChannels();
                    int count = 0;
                    for (LiveChannel channel : channels) {
                        if (categoryId.equals(channel.categoryId)) {
                            count++;
                        }
                    }
                    itemCount = count;
                    return;
                }
                itemCount = source.getChannelsByCategory(categoryId).size();
            }
        }
    }

    // Returns true, after showing a message, when there is nothing to play or no connection
    public final boolean hasChannelsAndNetwork() {
        // The list is checked before the network, so an empty list shows the no-data message even
        // when offline.
        if (AppConfig.eventQueue.isEmpty()) {
            Toasty.makeText(this, true, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
            return true;
        }
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPipSupported()) {
            if (player != null && player.isPlaying()) {
                enterPip();
            }
        }
    }

}
