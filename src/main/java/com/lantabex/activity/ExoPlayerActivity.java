/*
 * Plays one video full screen through ExoPlayer and picks the source from the intent's
 * player_type. For single, local and download it uses a URL given in the intent, and download
 * bytes pass through an AES-CTR decrypting data source. For movie and episodes it builds a server
 * URL from stored credentials, and the episode is the entry of AppConfig.pendingRequests at
 * AppConfig.requestCount. onCreate builds the bandwidth meter, data sources, player and control
 * wiring; preparePlayer does nothing before that, then resolves URL, saved position and media
 * source and starts playback. Lifecycle callbacks pause and resume through setPlayWhenReady, and
 * onDestroy saves the position before releasing the player.
 */
package com.lantabex.activity;

import app.util.AppUtils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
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
import androidx.mediarouter.app.MediaRouteButton;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;
import com.lantabex.utils.helper.AdManager;
import com.lantabex.utils.player.CustomPlayerView;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;

import display.ThemeApplier;

import androidx.media3.exoplayer.dash.DefaultDashChunkSource;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;

import androidx.media3.session.MediaSession;

import data.ApiClient;

import app.holder.ActivityHolder;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import app.callbacks.BatteryReceiver;
import app.callbacks.ExoControlsVisibilityListener;
import app.callbacks.ExoPlayerClickListener;
import controls.HideControlsRunnable;
import app.callbacks.PlayerListener;

import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import app.ui.list.ListHolder;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;

import app.config.AppConfig;

import androidx.media3.common.util.Util;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

import androidx.media3.datasource.DefaultDataSource;

import model.EpisodeItem;
import model.MovieItem;

import app.net.AndroidCompat;

import ui.listeners.BrightnessControl;
import listeners.TrackNameProvider;

import app.dispatch3.MultiTypeHolder;

import androidx.media3.extractor.DefaultExtractorsFactory;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import wl.VarintSize;

import volume.VolumeUtils;

import androidx.media3.ui.PlayerControlView;
import uikit.SurfaceFrame;

import pip.PipHelper;

import androidx.recyclerview.widget.DefaultItemAnimator;

import tv.TvHelper;

/**
 * Full-screen player screen whose public fields hold the player, views and UI flags; most stay
 * null until onCreate assigns them, which is why nearly every method checks for null before
 * touching the player or views.
 */
public class ExoPlayerActivity extends BaseActivity {

    /**
     * One cookie manager for the whole process, installed as the default CookieHandler in
     * onCreate; the static block limits it to ACCEPT_ORIGINAL_SERVER, so cookies are only accepted
     * from the host that set them.
     */
    public static final CookieManager DEFAULT_COOKIE_MANAGER = new CookieManager();

    /**
     * For the "movie" type onCreate overwrites containerExt with the movie_container extra, so the
     * ".mp4" default only holds for other types; movieId and containerExt are read only in the
     * movie branches of preparePlayer and loadCastMedia.
     */
    public String movieId = "", containerExt = ".mp4";

    /**
     * Read only when preparePlayer builds the MovieItem stored in the recent movie list.
     */
    public String rating = "", poster = "";

    // Toggle UI states
    public boolean isDialogVisible = false;
    /**
     * Set by setInfoVisible; together with isDialogVisible it decides whether the back key first
     * closes an overlay instead of leaving.
     */
    public boolean isInfoVisible = false;
    /**
     * While true, onKeyDown swallows every key except back (which unlocks) and the volume keys.
     */
    public boolean isLocked = false;
    public int resizeMode = 1;
    public int retryCount = 1;

    public CustomPlayerView playerView;
    /**
     * Despite its name this holds the bandwidth meter built in onCreate; it is given to the
     * decrypting download factory and, as transfer listener, to HTTP factories made with
     * createDataSourceFactory(true).
     */
    public DefaultBandwidthMeter dataSourceFactory;
    public ExoPlayer player;
    public ProgressBar loadingView;
    public LinearLayout episodesNextButton;
    public ImageView lockButton;
    public ImageView unlockButton;
    public View toolbarView;
    public View lockOverlayView;
    public View lockOverlayContent;
    /**
     * A single shared instance, so removeCallbacks in setLocked, showLockOverlay and
     * hideLockOverlay cancels exactly what showLockOverlay posted 3000 ms earlier.
     */
    public final HideControlsRunnable hideControlsRunnable = new HideControlsRunnable(this, 0);

    /**
     * Stores and returns seek positions under the "movie_seek" and "epi_seek" keys and keeps the
     * recent movie list.
     */
    public AppDatabaseHelper watchHistoryHelper;
    public AdManager settingsHelper;
    /**
     * Supplies the shared preferences (hardware_decoding, ui_player_vr, ui_player_subtitle,
     * movie_limit), the API base URL, user name, password and user agent.
     */
    public ApiClient prefsHolder;
    /**
     * Media session wrapping the player; released in onDestroy after the player itself.
     */
    public MediaSession playerHelper;
    public AudioManager audioManager;
    /**
     * Created per audio session in setLoudnessGain; adjustVolume only tries to boost beyond the
     * system maximum while this is non-null.
     */
    public LoudnessEnhancer loudnessEnhancer;
    public PlayerListener playerListener;
    public BatteryReceiver batteryReceiver;
    /**
     * Computed once in onCreate; on TV boxes the battery icon, close, lock, back and Cast controls
     * are hidden and back-key handling differs.
     */
    public boolean isTvBox;

    // For HLS / Multi type exoplayer
    public String videoUrl = "";
    /**
     * Decrypting factory for "download" and an HTTP-capable default factory otherwise; every media
     * source built in preparePlayer reads from it, and so does the DefaultMediaSourceFactory given
     * to the player builder.
     */
    public DataSource.Factory mediaDataSourceFactory;

    // For Downloaded encrypted exoplayer
    public Cipher cipher = null;
    /**
     * Built from keyBytes only on the download path of onCreate.
     */
    public SecretKeySpec secretKey;
    /**
     * Raw key and IV for the AES-CTR cipher; AES needs a 16, 24 or 32 byte key and CTR a 16 byte
     * IV, so any replacement strings must keep those byte lengths.
     */
    public final byte[] keyBytes = "REPLACE_KEY_16B_".getBytes();
    public final byte[] ivBytes = "REPLACE_IV_16B__".getBytes();

    /**
     * Decides which intent extras onCreate reads and how preparePlayer and loadCastMedia build the
     * URL; a missing or empty value becomes "single".
     */
    public String playerType = "", title = "";

    // saving & continue
    public int lastPercent = 0;
    public int defaultRepeatMode = 1;

    public long timeoutMillis;
    /**
     * Cancelled in onDestroy when set.
     */
    public CountDownTimer hideTimer;
    /**
     * All three are left null when Cast is skipped (TV box, local or download) or setup throws;
     * onResume and onPause then skip listener registration.
     */
    public CastContext castContext;
    public SessionManager sessionManager;
    public CastSession castSession;
    /**
     * Mirrors the last value passed to onPictureInPictureModeChanged.
     */
    public boolean isInPipMode = false;
    /**
     * Read by setLocked to decide whether the toolbar and next-episode button reappear on unlock,
     * and by the TV back-key path, which clears it after hiding the controller.
     */
    public boolean controlsVisible;

    // === Live stream flag ===
    public boolean isLive;

    static {
        // Runs once when the class loads, before any onCreate installs this manager as the default
        // handler.
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Override that supplies the layout resource id for this activity.
     */
    @Override
    public final int F() {
        return R.layout.activity_player_exoplayer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Force landscape mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);

        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);
        com.bumptech.glide.d_2.n(this);
        com.bumptech.glide.d_2.w(this);

        // Edge-to-edge window setup runs only on API 35 (Android 15) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            SurfaceFrame.setEdgeToEdge(getWindow());
        }

        settingsHelper = new AdManager(this);
        watchHistoryHelper = new AppDatabaseHelper(this);
        prefsHolder = new ApiClient(this);
        isTvBox = DeviceUtils.isTvBox(this);

        playerType = getIntent().getStringExtra("player_type");
        if (TextUtils.isEmpty(playerType)) {
            playerType = "single";
        }

        Intent intent = getIntent();
        // No extras are read for "episodes": that type takes its id, container and title from
        // AppConfig.pendingRequests at AppConfig.requestCount. Unknown type strings leave every
        // field at its default.
        switch (playerType) {
            case "single", "download", "local" -> {
                // Missing extras leave these null; preparePlayer later refuses an empty videoUrl
                // with a toast.
                title = intent.getStringExtra("video_name");
                videoUrl = intent.getStringExtra("video_url");
            }
            case "movie" -> {
                movieId = intent.getStringExtra("movie_id");
                title = intent.getStringExtra("movie_title");
                containerExt = intent.getStringExtra("movie_container");
                rating = intent.getStringExtra("movie_rating");
                poster = intent.getStringExtra("movie_poster");
            }
        }

        loadingView = findViewById(R.id.exo_pb_player);
        episodesNextButton = findViewById(R.id.exo_skip_next);
        // Hidden at start; for "episodes" setLocked(false) later shows it only when
        // controlsVisible is true.
        episodesNextButton.setVisibility(View.GONE);

        // The value is multiplied by 60000, so each unit counts as one minute: a setting of 5
        // gives 300000 ms.
        timeoutMillis = AppConfig.timeoutSeconds * 60000L;

        // Installs the shared manager only when another handler is the default; for non-download
        // types createDataSourceFactory, called a few lines below, then replaces it with a fresh
        // manager.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Initial bitrate estimates by network type: unknown gets 1,000,000, the other types stay unset
        Long unset = C.TIME_UNSET;
        Context context = getApplicationContext();
        Map<Integer, Long> initialBitrateEstimates = new HashMap<>(8);
        initialBitrateEstimates.put(C.NETWORK_TYPE_UNKNOWN, 1_000_000L);
        initialBitrateEstimates.put(C.NETWORK_TYPE_WIFI, unset);
        initialBitrateEstimates.put(C.NETWORK_TYPE_2G, unset);
        initialBitrateEstimates.put(C.NETWORK_TYPE_3G, unset);
        initialBitrateEstimates.put(C.NETWORK_TYPE_4G, unset);
        initialBitrateEstimates.put(C.NETWORK_TYPE_5G_NSA, unset);
        initialBitrateEstimates.put(C.NETWORK_TYPE_5G_SA, unset);
        initialBitrateEstimates.put(C.NETWORK_TYPE_ETHERNET, unset);

        DefaultBandwidthMeter.Builder bandwidthMeterBuilder = new DefaultBandwidthMeter.Builder(context);
        initialBitrateEstimates.forEach((networkType, estimate) -> {
            // C.TIME_UNSET is a large negative number, so this test drops every unset entry; only
            // NETWORK_TYPE_UNKNOWN gets an explicit 1,000,000 bps estimate and the other network
            // types keep the meter's built-in defaults.
            if (estimate > 0) {
                bandwidthMeterBuilder.setInitialBitrateEstimate(networkType, estimate);
            }
        });
        dataSourceFactory = bandwidthMeterBuilder.build();

        // Downloaded files are read through an AES/CTR/NoPadding cipher in decrypt mode. If
        // getInstance or init throws, the error is only logged and whatever cipher holds is passed
        // on to MultiTypeHolder.
        if ("download".equals(playerType)) {
            if (cipher == null) {
                secretKey = new SecretKeySpec(keyBytes, "AES");
                try {
                    cipher = Cipher.getInstance("AES/CTR/NoPadding");
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivBytes));
                } catch (Exception e) {
                    Log.e("ExoPlayerActivity", "Error onCreate mCipher: ", e);
                }
            }

            // The decrypting factory gets the cipher, key, a fresh IV spec built from the same
            // bytes, and the bandwidth meter.
            mediaDataSourceFactory = new MultiTypeHolder(cipher, secretKey, new IvParameterSpec(ivBytes), dataSourceFactory, 3);
        } else {
            // Initialize HTTP Data Source Factory for other types
            mediaDataSourceFactory = createDataSourceFactory(true);
        }

        Context context1 = this;
        // Despite the variable name this is the extractors factory handed to
        // DefaultMediaSourceFactory, not a load control.
        DefaultExtractorsFactory loadControl = VarintSize.buildExtractorsFactory();
        // Hardware decoding is on unless the user switched the "hardware_decoding" preference off.
        boolean enableHardwareDecoding = ((SharedPreferences) prefsHolder.sharedPreferences).getBoolean("hardware_decoding", true);
        DefaultRenderersFactory renderersFactory = VarintSize.buildRenderersFactory(context1, enableHardwareDecoding);

        DefaultTrackSelector trackSelector = VarintSize.buildTrackSelector(context1);

        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(mediaDataSourceFactory, loadControl);

        DefaultLoadControl.Builder bufferControlBuilder = new DefaultLoadControl.Builder();
        // The four values are the library's own defaults: min and max buffer, buffer before start,
        // and buffer after a rebuffer.
        bufferControlBuilder.setBufferDurationsMs(DefaultLoadControl.DEFAULT_MIN_BUFFER_MS, DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS, DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS);
        DefaultLoadControl bufferControl = bufferControlBuilder.build();

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context1, renderersFactory);
        playerBuilder.setTrackSelector(trackSelector);
        playerBuilder.setLoadControl(bufferControl);
        playerBuilder.setMediaSourceFactory(mediaSourceFactory);
        player = playerBuilder.build();

        // Set audio attributes
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(3)
                .setFlags(0)
                .setUsage(1)
                .setAllowedCapturePolicy(1)
                .setSpatializationBehavior(0)
                .setIsContentSpatialized(false)
                .setHapticChannelsMuted(true)
                .build();

        // Passing true lets the player request audio focus and react when another app takes it.
        player.setAudioAttributes(audioAttributes, true);
        // On phones unplugging headphones pauses playback; on TV boxes this is switched off.
        player.setHandleAudioBecomingNoisy(!isTvBox);

        if (playerHelper != null) {
            playerHelper.release();
        }

        // If the session builder throws, the error is swallowed and playback runs without a media
        // session; onDestroy's null check then skips the release.
        try {
            playerHelper = new MediaSession.Builder(this, player).build();
        } catch (Exception ignore) {
        }

        playerView = findViewById(R.id.nSoftsPlayerView);
        playerView.setPlayer(player);
        // VR and subtitle buttons follow user preferences that default to shown; next and previous
        // buttons are always hidden.
        playerView.setShowVrButton(((SharedPreferences) prefsHolder.sharedPreferences).getBoolean("ui_player_vr", true));
        playerView.setShowSubtitleButton(((SharedPreferences) prefsHolder.sharedPreferences).getBoolean("ui_player_subtitle", true));
        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);
        // Taps on the video don't hide the controller, and it reappears by itself when playback
        // needs it.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessControl(this));
        playerView.setControllerVisibilityListener(new ExoControlsVisibilityListener(this));

        // Put the custom track name provider into the controller's field "trackNameProvider"
        View controllerHost = playerView;
        if (controllerHost != null) {
            try {
                PlayerControlView controllerView = controllerHost.findViewById(R.id.exo_controller);
                TrackNameProvider trackNameProvider = new TrackNameProvider(getResources());
                // PlayerControlView keeps its track name provider in a private field, so
                // reflection swaps in the custom one; if the field name ever differs,
                // NoSuchFieldException is logged and the default track names stay.
                Field declaredField = PlayerControlView.class.getDeclaredField("trackNameProvider");
                declaredField.setAccessible(true);
                declaredField.set(controllerView, trackNameProvider);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("PlayerUtils", "Failed to set custom track name provider", e);
            } catch (Exception e) {
                Log.e("PlayerUtils", "Unexpected error setting track name provider", e);
            }
        }

        VarintSize.setupPlayerView(this, playerView);

        // Attach the player listener
        playerListener = new PlayerListener(this, 0);
        // Registered after the view is set up; onDestroy removes the same instance before
        // releasing the player.
        player.addListener(playerListener);

        ImageView battery_info = findViewById(R.id.exo_battery_info);
        // The battery receiver is registered only on non-TV devices and unregistered in onDestroy,
        // which also nulls it so it is never unregistered twice.
        if (!isTvBox) {
            // Register battery receiver
            batteryReceiver = new BatteryReceiver(battery_info, 0);
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, intentFilter);
        } else {
            battery_info.setVisibility(View.INVISIBLE);
        }

        // Each control gets an ExoPlayerClickListener bound to this activity with its own index.
        findViewById(R.id.exo_resize).setOnClickListener(new ExoPlayerClickListener(this, 1));
        findViewById(R.id.exo_media_info).setOnClickListener(new ExoPlayerClickListener(this, 2));

        findViewById(R.id.back_player).setOnClickListener(new ExoPlayerClickListener(this, 3));

        ImageView closePlayButton = findViewById(R.id.exo_controller_close);
        // On TV boxes the close button is removed from the layout; elsewhere it gets its own
        // listener.
        if (!isTvBox) {
            closePlayButton.setOnClickListener(new ExoPlayerClickListener(this, 4));
        } else {
            if (closePlayButton.getVisibility() != View.GONE) {
                closePlayButton.setVisibility(View.GONE);
            }
        }

        // The episode list and next button only exist for "episodes"; the next button starts
        // hidden and is revealed by setLocked or hidden again by playNextEpisode at the last
        // episode.
        if ("episodes".equals(playerType)) {
            episodesNextButton.setVisibility(View.GONE);
            episodesNextButton.setOnClickListener(new ExoPlayerClickListener(this, 5));
            findViewById(R.id.exo_episodes).setVisibility(View.VISIBLE);
            findViewById(R.id.exo_episodes).setOnClickListener(new ExoPlayerClickListener(this, 6));
        }

        ImageView pipButton = findViewById(R.id.exo_pip);

        // The PiP button appears only on API 26 or later when the device declares the
        // picture-in-picture feature.
        if (isPipSupported()) {
            pipButton.setVisibility(View.VISIBLE);
            pipButton.setOnClickListener(new ExoPlayerClickListener(this, 7));
        } else {
            pipButton.setVisibility(View.GONE);
        }
        toolbarView = findViewById(R.id.player_toolbar);
        lockOverlayView = findViewById(R.id.player_lock_overlay);
        lockOverlayContent = findViewById(R.id.player_lock_overlay_content);
        lockButton = findViewById(R.id.exo_lock);
        unlockButton = findViewById(R.id.btn_unlock_player);

        // TV boxes get no lock UI and setLocked is never called, so isLocked stays false there; on
        // touch devices setLocked(false) brings icons, overlay and controller into the unlocked
        // state at start.
        if (isTvBox) {
            if (lockButton != null) {
                lockButton.setVisibility(View.GONE);
            }
            if (lockOverlayView != null) {
                lockOverlayView.setVisibility(View.GONE);
            }
        } else {
            if (lockOverlayView != null) {
                lockOverlayView.setOnClickListener(new ExoPlayerClickListener(this, 8));
            }
            if (lockButton != null) {
                lockButton.setOnClickListener(new ExoPlayerClickListener(this, 9));
            }
            if (unlockButton != null) {
                unlockButton.setOnClickListener(new ExoPlayerClickListener(this, 10));
            }
            setLocked(false);
        }

        runOnUiThread(new HideControlsRunnable(this, 3));

        MediaRouteButton mediaRouteButton = findViewById(R.id.media_route_button);
        // Cast is offered only for streamed types on non-TV devices; if getting the shared context
        // throws, both Cast fields are cleared and the route button is hidden.
        if (!isTvBox && !"local".equals(playerType) && !"download".equals(playerType)) {
            try {
                castContext = CastContext.getSharedInstance(this);
                if (castContext != null) {
                    sessionManager = castContext.getSessionManager();
                    CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mediaRouteButton);
                    mediaRouteButton.setVisibility(View.VISIBLE);
                } else {
                    mediaRouteButton.setVisibility(View.GONE);
                }
            } catch (Exception unused) {
                castContext = null;
                sessionManager = null;
                mediaRouteButton.setVisibility(View.GONE);
            }
        } else {
            mediaRouteButton.setVisibility(View.GONE);
        }

        // Handle back button
        y0_2 backCallback = new y0_2(this, 4);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // On TV boxes the on-screen back button is hidden.
        if (isTvBox) {
            findViewById(R.id.back_player).setVisibility(View.GONE);
            TvHelper.setup();
        }
    }

    // Cast session listener
    public final ActivityHolder castSessionListener = new ActivityHolder(this, 24);

    /**
     * Resumes playback and starts listening for Cast sessions whenever the activity returns to the
     * foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();
        setPlayWhenReady(true);

        if (castContext != null && sessionManager != null) {
            sessionManager.addSessionManagerListener(castSessionListener, CastSession.class);
        }
    }

    /**
     * Leaving the app while a video plays (for example with the home button) tries to enter
     * picture-in-picture on API 26 and later.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isPipSupported() && player != null && player.isPlaying()) {
                pipHandlerPlaceholder();
            }
        }
    }

    /**
     * The Cast listener is removed first. On API 24+ playback keeps running while in
     * picture-in-picture; otherwise pausing the activity pauses the video.
     */
    @Override
    public final void onPause() {
        super.onPause();

        if (castContext != null && sessionManager != null) {
            sessionManager.removeSessionManagerListener(castSessionListener, CastSession.class);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Playback goes on in the picture-in-picture window.
            if (!AndroidCompat.isInPictureInPictureMode(this)) {
                setPlayWhenReady(false);
            }
        } else {
            setPlayWhenReady(false);
        }
    }

    /**
     * Coming back from the stopped state resumes playback.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        setPlayWhenReady(true);
    }

    /**
     * A stopped activity always pauses playback, whether or not it was in picture-in-picture.
     */
    @Override
    public final void onStop() {
        super.onStop();
        setPlayWhenReady(false);
    }

    /**
     * Order matters: the position is saved while the player still exists, the effect session is
     * closed while its audio session id can still be read, and only then are player, media session
     * and loudness enhancer released.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cancel hide timer
        if (hideTimer != null) {
            hideTimer.cancel();
        }

        // Unregister battery receiver
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }

        try {
            // The saved percent is position over duration, for example 30 of 120 minutes gives 25.
            // For episodes the record belongs to the entry at AppConfig.requestCount, and any
            // exception here is swallowed so that the releases below still run.
            if (player != null && watchHistoryHelper != null) {
                if ("movie".equals(playerType)) {
                    watchHistoryHelper.saveSeekRecord("movie_seek", String.valueOf(player.getCurrentPosition()),
                            String.valueOf(getBufferedPercent()), movieId, title);
                } else if ("episodes".equals(playerType)) {
                    EpisodeItem episode = (EpisodeItem) AppConfig.pendingRequests.get(AppConfig.requestCount);
                    watchHistoryHelper.saveSeekRecord("epi_seek", String.valueOf(player.getCurrentPosition()),
                            String.valueOf(getBufferedPercent()), episode.id, episode.title);
                }
            }
        } catch (Exception ignore) {
        }

        if (player != null) {
            // setLoudnessSession reads player.getAudioSessionId(), so it has to run before the
            // player is released and nulled.
            setLoudnessSession(false);

            player.removeListener(playerListener);
            player.release();
            player = null;
        }

        if (playerHelper != null) {
            playerHelper.release();
            playerHelper = null;
        }

        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    /**
     * Without a player every key goes to the default handling. While locked, all keys are
     * consumed: back unlocks, the volume keys still work, and everything else is ignored.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (player == null) {
            return super.onKeyDown(keyCode, event);
        }

        // While locked, only allow volume keys and back to unlock
        if (isLocked) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                setLocked(false);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // showUi is true only for the first press, not for auto-repeats of a held key, and
                // adjustVolume only allows a loudness boost when it is true.
                adjustVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP, event.getRepeatCount() == 0);
                return true;
            }
            return true;
        }

        switch (keyCode) {
            // Left, right, fast forward and rewind (and the L2/R2 gamepad buttons) seek 10 seconds
            // on non-live streams; on live streams they fall through to the default handling.
            case KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (!isLive) {
                    seekBy(-10000);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (!isLive) {
                    seekBy(10000);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
            case KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                adjustVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP, event.getRepeatCount() == 0);
                return true;
            }

            case KeyEvent.KEYCODE_MEDIA_PLAY -> {
                player.setPlayWhenReady(true);
                return true;
            }

            case KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                player.setPlayWhenReady(false);
                return true;
            }

            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                 KeyEvent.KEYCODE_HEADSETHOOK,
                 KeyEvent.KEYCODE_BUTTON_SELECT -> {

                togglePlayPause();
                return true;
            }

            // On live streams the OK-style keys are not consumed, so the focused view can handle
            // them instead of toggling playback.
            case KeyEvent.KEYCODE_BUTTON_A,
                 KeyEvent.KEYCODE_ENTER,
                 KeyEvent.KEYCODE_SPACE,
                 KeyEvent.KEYCODE_NUMPAD_ENTER,
                 KeyEvent.KEYCODE_BUTTON_START,
                 KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (!isLive) {
                    // OK → play/pause
                    togglePlayPause();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }

            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
                 KeyEvent.KEYCODE_BUTTON_R2 -> {
                if (!isLive) {
                    seekBy(10000);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }

            case KeyEvent.KEYCODE_MEDIA_REWIND,
                 KeyEvent.KEYCODE_BUTTON_L2 -> {
                if (!isLive) {
                    seekBy(-10000);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }

            case KeyEvent.KEYCODE_BACK -> {

                if (isLocked) {
                    setLocked(false);
                    return true;
                }

                // An open episode list or info panel is closed first, one per back press.
                if (isInfoVisible || isDialogVisible) {
                    dismissOverlays();
                    return true;
                }

                // On touch devices, back leaves the player as soon as no overlay is open.
                if (!DeviceUtils.isTvBox(this)) {
                    finish();
                    return true;
                }

                // ===== TV BOX LOGIC =====

                if (player != null && player.isPlaying()) {

                    // On a TV box, while playing, the first back press only hides visible controls
                    // and the next one leaves.
                    if (controlsVisible) {
                        // Controls visible → first hide controller
                        playerView.hideController();
                        controlsVisible = false;
                        return true;
                    }

                    // Controls already hidden → exit
                    finish();
                    return true;

                } else {
                    // Not playing → exit directly
                    finish();
                    return true;
                }
            }

            default -> {
                return super.onKeyDown(keyCode, event);
            }
        }

    }

    /**
     * Releasing back or volume down schedules the volume indicator to hide again 800 ms later.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerView == null) {
            return super.onKeyUp(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            playerView.postDelayed(playerView.hideVolumeRunnable, 800); // Restart
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Any pending hide of the volume indicator is cancelled first. At the maximum, for example 15
     * of 15, a raise goes to the loudness path, which may boost only when showUi is set and an
     * enhancer exists; every other case changes the system volume. isMuted reflects the volume
     * before the change, and the indicator is hidden again after 800 ms.
     */
    public final void adjustVolume(boolean raise, boolean showUi) {
        if (audioManager == null) return;

        if (playerView != null) {
            playerView.removeCallbacks(playerView.hideVolumeRunnable);
        }

        int current = VolumeUtils.getVolume(this, false, audioManager);
        int max = VolumeUtils.getVolume(this, true, audioManager);
        boolean isMuted = (current == 0);
        boolean canBoostVolume = showUi && (loudnessEnhancer != null);

        if (current == max && raise) {
            VolumeUtils.setLoudnessVolume(playerView, loudnessEnhancer, raise, canBoostVolume, max);
        } else {
            VolumeUtils.setVolume(this, audioManager, playerView, raise, current);
        }

        if (playerView != null) {
            playerView.setIconVolume(!isMuted);
            playerView.setHighlight(false);

            playerView.postDelayed(playerView.hideVolumeRunnable, 800);
        }
    }

    /**
     * Expects a non-null player; onKeyDown checks for null before it can get here.
     */
    public final void togglePlayPause() {
        if (player.isPlaying()) {
            player.setPlayWhenReady(false);
        } else {
            player.setPlayWhenReady(true);

        }
    }

    /**
     * Returns when the duration is C.TIME_UNSET, for example while it is unknown on a live stream.
     * Otherwise the target is clamped to the range from 0 to the duration: at 5 s, a -10 s seek
     * gives 0; at 95 s of 100 s, +10 s gives 100 s. Exceptions are swallowed.
     */
    public final void seekBy(long deltaMs) {
        try {
            if (player == null) return;

            long position = player.getCurrentPosition();
            long duration = player.getDuration();

            if (duration == -9223372036854775807L) return; // live stream safety

            long newPosition = position + deltaMs;

            // Clamp seek position
            newPosition = Math.max(0, Math.min(newPosition, duration));

            player.seekTo(
                    player.getCurrentWindowIndex(),
                    newPosition
            );
        } catch (Exception ignore) {
        }
    }

    // check pip is supported or not?
    // PiP-supported devices
    public final boolean isPipSupported() {
        // Needs API 26 or later and the platform picture-in-picture feature.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Despite the name this is playback progress, not buffering: position times 100 over duration
     * with integer division, so 45 s of 180 s gives 25. Returns 0 when there is no player or the
     * duration is unset or zero.
     */
    public final int getBufferedPercent() {
        if (player == null || player.getDuration() <= 0) return 0;
        return (int) ((player.getCurrentPosition() * 100) / player.getDuration());
    }

    /**
     * Guards run in order: a player must exist, streamed types need a network connection, and for
     * episodes the list must be non-empty with AppConfig.requestCount inside it. Each failed guard
     * shows a toast or returns without playing.
     */
    public final void preparePlayer() {
        if (player == null) {
            return;
        }

        if (TextUtils.isEmpty(playerType)) {
            playerType = "single";
        }

        if (!"local".equals(playerType) && !"download".equals(playerType) && !NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }

        if ("episodes".equals(playerType) && AppConfig.pendingRequests.isEmpty()) {
            Toasty.makeText(this, true, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
            return;
        }

        if ("episodes".equals(playerType)) {
            if (AppConfig.requestCount < 0 || AppConfig.requestCount >= AppConfig.pendingRequests.size()) {
                Toasty.makeText(this, true, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                return;
            }
        }

        int seekPosition = 0;
        Uri uri = null;
        TextView tv_title = findViewById(R.id.player_title);

        // Decide URL and metadata based on playerType
        switch (playerType) {
            // Types that carry their own URL start at position 0; an empty URL stops here with a
            // toast.
            case "local":
            case "download":
            case "single":
                if (TextUtils.isEmpty(videoUrl)) {
                    Toast.makeText(this, "Missing video url", Toast.LENGTH_SHORT).show();
                    return;
                }
                uri = Uri.parse(videoUrl);
                tv_title.setText(title);
                break;

            case "movie":
                if (TextUtils.isEmpty(movieId)) {
                    Toast.makeText(this, "Missing movie data", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The movie URL comes from the API base URL, the stored credentials, the movie id
                // and the container extension, and playback resumes at the position saved under
                // "movie_seek".
                String URL = PlayerAPI.getMovieURL(prefsHolder.getApiUrl(""), prefsHolder.getUserName(), prefsHolder.getPassword(), movieId, containerExt);
                uri = Uri.parse(URL);
                seekPosition = watchHistoryHelper.getSeekPosition("movie_seek", movieId, title);
                tv_title.setText(title);
                break;

            case "episodes":
                String epId = ((EpisodeItem) AppConfig.pendingRequests.get(AppConfig.requestCount)).id;
                String containerExtension = ((EpisodeItem) AppConfig.pendingRequests.get(AppConfig.requestCount)).container;

                if (TextUtils.isEmpty(epId)) {
                    Toast.makeText(this, "Missing episode data", Toast.LENGTH_SHORT).show();
                    return;
                }

                String EpisodeURL = PlayerAPI.getEpisodeURL(prefsHolder.getApiUrl(""), prefsHolder.getUserName(), prefsHolder.getPassword(), epId, containerExtension);
                uri = Uri.parse(EpisodeURL);
                // title takes the episode's title before the seek lookup, so the lookup, the
                // header and onDestroy's save all use the episode's title.
                title = ((EpisodeItem) AppConfig.pendingRequests.get(AppConfig.requestCount)).title;
                seekPosition = watchHistoryHelper.getSeekPosition("epi_seek", epId, title);
                tv_title.setText(title);
                break;

            // An unknown player type only sets the title; uri stays null and the next check stops
            // preparation.
            default:
                tv_title.setText(title);
                break;
        }

        if (uri == null) {
            return;
        }

        // The content type is inferred from the URI's extension or path, and the switch below uses
        // it to choose DASH, SmoothStreaming, HLS, RTSP or progressive loading.
        int type = Util.inferContentType(uri);
        MediaItem mediaItem = MediaItem.fromUri(uri);

        MediaSource mediaSource;

        // Choose media source
        if ("download".equals(playerType)) {

            DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
            ProgressiveMediaExtractor.Factory colorListener = playerId -> new BundledExtractorsAdapter(extractors);
            Object lock = new Object();
            DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();

            // Pick the DRM session handling for the item's DRM configuration
            MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
            DrmSessionManager drmSessions;
            if (drmConfiguration == null) {
                drmSessions = DrmSessionManager.DRM_UNSUPPORTED;
            } else {
                DrmSessionManager drmManager = null;
                synchronized (lock) {
                    if (!drmConfiguration.equals(null)) {
                        drmManager = new DefaultDrmSessionManagerProvider().get(mediaItem);
                    }
                    drmSessions = drmManager;
                }
            }

            // The decrypted bytes are read as a progressive file with bundled extractors; 1024 *
            // 1024 is the interval in bytes (1 MiB) at which loading checks whether to continue.
            mediaSource = new ProgressiveMediaSource.Factory(
                    mediaDataSourceFactory,
                    colorListener,
                    item -> drmSessions,
                    loadErrorPolicy,
                    1024 * 1024
            ).createMediaSource(mediaItem);

        } else {
            // Content types: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 RTSP, 4 other
            mediaSource = switch (type) {

                // Chunks load through mediaDataSourceFactory, while the manifest uses a separate
                // factory built with false, which has no bandwidth meter attached.
                case 0 -> new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory), createDataSourceFactory(false)).createMediaSource(mediaItem);

                case 1 -> new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        createDataSourceFactory(false)
                ).createMediaSource(mediaItem);

                case 2 -> new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(mediaItem);

                // RTSP brings its own transport and does not use mediaDataSourceFactory.
                case 3 -> new RtspMediaSource.Factory().createMediaSource(mediaItem);

                case 4 -> {

                    // Plain progressive files use the extractors from VarintSize; the default
                    // branch below uses a plain DefaultExtractorsFactory.
                    ProgressiveMediaExtractor.Factory colorListener = playerId -> new BundledExtractorsAdapter(VarintSize.buildExtractorsFactory());
                    DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                    DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                    DrmSessionManager drmSessions = drmProvider.get(mediaItem);

                    yield new ProgressiveMediaSource.Factory(
                            mediaDataSourceFactory,
                            colorListener,
                            item -> drmSessions,
                            loadErrorPolicy,
                            1024 * 1024
                    ).createMediaSource(mediaItem);
                }

                default -> {

                    ProgressiveMediaExtractor.Factory colorListener = playerId -> new BundledExtractorsAdapter(new DefaultExtractorsFactory());
                    DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                    DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                    DrmSessionManager drmSessions = drmProvider.get(mediaItem);

                    yield new ProgressiveMediaSource.Factory(
                            mediaDataSourceFactory,
                            colorListener,
                            item -> drmSessions,
                            loadErrorPolicy,
                            1024 * 1024
                    ).createMediaSource(mediaItem);
                }
            };
        }

        // Set media source & prepare
        player.setMediaSource(mediaSource);
        // The enhancer is attached to the player's audio session right after the source is set;
        // setLoudnessGain skips ids of zero or below.
        setLoudnessGain(player.getAudioSessionId());
        // Seeking before prepare makes playback start at the saved position in milliseconds, or at
        // 0 for the types without history.
        player.seekTo(
                player.getCurrentWindowIndex(),
                seekPosition
        );

        player.setPlayWhenReady(true);
        player.prepare();

        if (watchHistoryHelper == null) {
            return;
        }

        try {
            // Only movies are added to the recent list, capped by the "movie_limit" preference
            // (default 20); failures are ignored because playback has already started.
            if ("movie".equals(playerType)) {
                MovieItem recentMovie = new MovieItem(title, movieId, poster, rating, "", "");

                watchHistoryHelper.addRecentMovie(
                        "recent_movie",
                        recentMovie,
                        ((SharedPreferences) prefsHolder.sharedPreferences).getInt("movie_limit", 20)
                );
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Showing the list disables the controller and pads the player by 100 px, then fills the list
     * from AppConfig.pendingRequests with the current episode selected and scrolled into view; on
     * TV the list takes focus. Hiding reverses each step and restores the controller.
     */
    public final void setDialogVisible(boolean visible) {
        if (visible) {
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
            playerView.setPadding(100, 100, 100, 100);

            isDialogVisible = true;

            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new ExoPlayerClickListener(this, 0));
            RecyclerView recyclerView = findViewById(R.id.rv_dialog);

            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            ListHolder adp = new ListHolder(this, AppConfig.pendingRequests, new ExoControlsVisibilityListener(this));

            recyclerView.setAdapter(adp);
            recyclerView.scrollToPosition(AppConfig.requestCount);
            adp.selectedPosition = AppConfig.requestCount;

            adp.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);

            if (isTvBox) {
                recyclerView.requestFocus();
            }
        } else {
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.showController();
            playerView.setPadding(0, 0, 0, 0);


            isDialogVisible = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.rv_dialog).setVisibility(View.GONE);
        }
    }

    /**
     * The info panel opens only while playWhenReady is true and a video format is known; otherwise
     * a wait message appears and nothing changes. Hiding works without a player.
     */
    public final void setInfoVisible(boolean visible) {
        if (visible) {
            if (player == null) {
                return;
            }

            boolean playerReady = player.getPlayWhenReady();

            boolean videoSizeValid = player.getVideoFormat() != null;

            if (!playerReady || !videoSizeValid) {
                Toasty.makeText(this, true, getString(R.string.please_wait_a_minute), Toast.LENGTH_SHORT);
                return;
            }

            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
            playerView.setPadding(100, 100, 100, 100);

            isInfoVisible = true;

            findViewById(R.id.ll_media).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new ExoPlayerClickListener(this, 11));
            findViewById(R.id.back_player_info).setOnClickListener(new ExoPlayerClickListener(this, 12));
            if (isTvBox) {
                findViewById(R.id.back_player_info).requestFocus();
            }

            // The video and audio descriptions are read from the player's current formats once,
            // when the panel opens.
            String videoInfo = AppUtils.getVideoInfo(player, false);
            ((TextView) findViewById(R.id.text_info_video)).setText(videoInfo);
            String audioInfo = AppUtils.getAudioInfo(player);
            ((TextView) findViewById(R.id.text_info_audio)).setText(audioInfo);
        } else {
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.showController();
            playerView.setPadding(0, 0, 0, 0);

            isInfoVisible = false;

            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.ll_media).setVisibility(View.GONE);
        }
    }

    /**
     * Locking turns the overlay into a full-screen input shield, disables and hides the
     * controller, and hides the toolbar and next button. Unlocking re-enables the controller, and
     * the toolbar and next button come back only if controlsVisible is true.
     */
    public final void setLocked(boolean locked) {

        isLocked = locked;

        if (lockButton != null) {

            lockButton.setImageResource(
                    locked ? R.drawable.ic_lock
                            : R.drawable.ic_unlock
            );

            lockButton.setContentDescription(
                    getString(locked ? R.string.unlock : R.string.lock_player)
            );
        }

        // Transparent input shield
        if (lockOverlayView != null) {
            if (locked) {
                lockOverlayView.setVisibility(View.VISIBLE);
            } else {
                lockOverlayView.setVisibility(View.GONE);
                lockOverlayView.removeCallbacks(hideControlsRunnable);
            }
        }

        // Block touch interaction with ExoPlayer UI
        if (playerView != null) {
            playerView.setUseController(!locked);
            playerView.setControllerAutoShow(!locked);
            if (locked) {
                playerView.hideController();
            } else {
                playerView.showController();
            }
        }

        if (toolbarView != null) {
            if (locked) {
                toolbarView.setVisibility(View.GONE);
            } else {
                // Show the toolbar only if playback controls are visible
                toolbarView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            }
        }

        // Next-episode button
        if (episodesNextButton != null) {
            if (locked) {
                episodesNextButton.setVisibility(View.GONE);
            } else if ("episodes".equals(playerType)) {
                episodesNextButton.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            }
        }

        // small call-to-action overlay
        if (locked) {
            showLockOverlay();
        } else {
            hideLockOverlay();
        }
    }

    /**
     * Any running animation is cancelled and the content reset to full size and opacity before it
     * is shown. Focus goes to the unlock button, and the hide runnable is removed before
     * reposting, so repeated calls keep one pending hide 3000 ms away.
     */
    public final void showLockOverlay() {
        if (lockOverlayView == null || lockOverlayContent == null) {
            return;
        }

        lockOverlayContent.animate().cancel();
        lockOverlayContent.setAlpha(1f);
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);
        lockOverlayContent.setVisibility(View.VISIBLE);
        if (unlockButton != null) {
            unlockButton.requestFocus();
        }
        lockOverlayView.removeCallbacks(hideControlsRunnable);
        lockOverlayView.postDelayed(hideControlsRunnable, 3000);
    }

    /**
     * The content is made INVISIBLE rather than GONE, so the overlay's layout keeps its size for
     * the next showLockOverlay.
     */
    public final void hideLockOverlay() {
        if (lockOverlayView == null || lockOverlayContent == null) {
            return;
        }

        lockOverlayView.removeCallbacks(hideControlsRunnable);
        lockOverlayContent.animate().cancel();
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);
        lockOverlayContent.setAlpha(0f);
        lockOverlayContent.setVisibility(View.INVISIBLE);
        if (unlockButton != null) {
            unlockButton.clearFocus();
        }
    }

    /**
     * The episode list takes priority, and only one overlay is closed per call.
     */
    public final void dismissOverlays() {
        if (isDialogVisible) {
            setDialogVisible(false);
        } else if (isInfoVisible) {
            setInfoVisible(false);
        }
    }

    /**
     * With 5 episodes and AppConfig.requestCount at 3, the index becomes 4 and that episode is
     * prepared; at 4 the button is hidden instead. The index is shared through AppConfig, so
     * onDestroy later saves the position of the new episode.
     */
    public final void playNextEpisode() {
        // Play Next episode
        if ("episodes".equals(playerType) && AppConfig.requestCount < AppConfig.pendingRequests.size() - 1) {
            AppConfig.requestCount++;
            preparePlayer();
        } else {
            episodesNextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Checks support, then the picture-in-picture app-op (through SurfaceFrame.checkOp on API
     * 29+). If the op is not allowed, the app's PiP settings screen opens when one exists and PiP
     * is not entered. Before entering, any lock is lifted, the controller hidden and the surface
     * sized to the video.
     */
    public final void pipHandlerPlaceholder() {
        if (!isPipSupported()) {
            Toasty.makeText(this, true, "PiP not supported or Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        boolean hasPipPermission = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int mode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mode = SurfaceFrame.checkOp(appOps, Process.myUid(), getPackageName());
            } else {
                //noinspection deprecation
                mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), getPackageName());
            }
            hasPipPermission = (mode == AppOpsManager.MODE_ALLOWED);
        }

        if (!hasPipPermission) {
            Intent intent = new Intent(Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }

        if (player == null || playerView == null) {
            Toasty.makeText(this, true, "Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        if (isLocked) {
            setLocked(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!AndroidCompat.isInPictureInPictureMode(this)) {
                playerView.setControllerAutoShow(false);
                playerView.hideController();

                // use already getting video size
                Format videoSize = player.getVideoFormat();
                if (videoSize != null) {
                    int height = videoSize.height;
                    int width = videoSize.width;
                    View surfaceView = playerView.getVideoSurfaceView();
                    if (surfaceView instanceof SurfaceView) {
                        SurfaceView gs = (SurfaceView) surfaceView;
                        if (width > 0 && height > 0) {
                            gs.getHolder().setFixedSize(width, height);
                        }
                    }
                }

                // Android rejects PiP aspect ratios outside roughly 2.39:1 in either direction, so
                // the video ratio is clamped: 2.76:1 becomes 239/100 and 1:3 becomes 100/239.
                Rational maxAspectRatio = new Rational(239, 100); // 2.39:1 (scope)
                Rational minAspectRatio = new Rational(100, 239); // inverse of above

                Rational videoRatio = AppUtils.getAspectRatio(videoSize);

                if (videoRatio.floatValue() > maxAspectRatio.floatValue()) {
                    videoRatio = maxAspectRatio;
                } else if (videoRatio.floatValue() < minAspectRatio.floatValue()) {
                    videoRatio = minAspectRatio;
                }

                PipHelper.enter(this, PipHelper.newBuilder().setAspectRatio(videoRatio).build());
            }
        }
    }

    /**
     * The controller is disabled while the window is small and restored when full-screen returns.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        isInPipMode = isInPictureInPictureMode;

        if (playerView == null) return;

        if (isInPictureInPictureMode) {
            // Enter PiP mode
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
        } else {
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.showController();
        }
    }

    /**
     * Null-safe wrapper used by the lifecycle callbacks; any exception from the player is
     * swallowed.
     */
    public final void setPlayWhenReady(boolean playWhenReady) {
        try {
            if (player == null) {
                return;
            }

            player.setPlayWhenReady(playWhenReady);
        } catch (Exception ignore) {
        }
    }

    /**
     * The flag only decides whether the bandwidth meter is attached as transfer listener;
     * cross-protocol redirects are always allowed. Each call also installs a new CookieManager as
     * the process default, replacing the one set in onCreate and any set by earlier calls.
     */
    public final DefaultDataSource.Factory createDataSourceFactory(boolean enableCrossProtocolRedirects) {
        DefaultBandwidthMeter transferListener = enableCrossProtocolRedirects ? dataSourceFactory : null;

        // Create the cookie manager
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);

        // Set default cookie handler
        CookieHandler.setDefault(cookieManager);

        // Build and configure the DataSourceFactory
        DefaultHttpDataSource.Factory httpFactoryBuilder = new DefaultHttpDataSource.Factory();
        // The stored user agent is used when non-empty; otherwise the library's generated agent is
        // used.
        httpFactoryBuilder.setUserAgent(prefsHolder.getUserAgent().isEmpty() ? Util.getUserAgent(this, "ExoPlayerDemo") : prefsHolder.getUserAgent());
        httpFactoryBuilder.setTransferListener(transferListener);
        httpFactoryBuilder.setAllowCrossProtocolRedirects(true);
        httpFactoryBuilder.setKeepPostFor302Redirects(true);

        // Wrapping the HTTP factory in DefaultDataSource also lets file, content and asset URIs
        // play, which the local type relies on.
        return new DefaultDataSource.Factory(this, httpFactoryBuilder);
    }

    /**
     * A new enhancer replaces any earlier one for each audio session; any failure leaves the field
     * null, which turns off volume boosting in adjustVolume.
     */
    public final void setLoudnessGain(int audioSessionId) {
        try {
            if (audioSessionId <= 0) {
                return;
            }
            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }

            loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
            setLoudnessSession(true);
        } catch (Exception ignore) {
            loudnessEnhancer = null;
        }
    }

    /**
     * Broadcasts the platform audio effect open or close event for the player's current audio
     * session so that equalizer apps can attach or detach; it reads the player, so it needs a
     * non-null player.
     */
    public final void setLoudnessSession(boolean enable) {
        Intent intent = new Intent(enable ?
                AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION :
                AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION
        );
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        if (enable) {
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        }
        try {
            sendBroadcast(intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * Needs a connected Cast session. The stream URL is built the same way as in preparePlayer,
     * and the receiver gets a buffered stream with a MIME type derived from the URL and starts
     * playing at once.
     */
    public final void loadCastMedia() {
        if (castSession == null || !castSession.isConnected()) {
            Toast.makeText(this, "Cast device not connected", Toast.LENGTH_SHORT).show();
            return;
        }

        String streamUrl = videoUrl;
        if ("movie".equals(playerType)) {
            streamUrl = PlayerAPI.getMovieURL(prefsHolder.getApiUrl(""), prefsHolder.getUserName(), prefsHolder.getPassword(), movieId, containerExt);
        } else if ("episodes".equals(playerType)) {
            String epId = ((EpisodeItem) AppConfig.pendingRequests.get(AppConfig.requestCount)).id;
            String containerExtension = ((EpisodeItem) AppConfig.pendingRequests.get(AppConfig.requestCount)).container;
            streamUrl = PlayerAPI.getEpisodeURL(prefsHolder.getApiUrl(""), prefsHolder.getUserName(), prefsHolder.getPassword(), epId, containerExtension);
            title = ((EpisodeItem) AppConfig.pendingRequests.get(AppConfig.requestCount)).title;
        }

        // Prepare metadata
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, getString(R.string.app_name));

        // Build MediaInfo
        MediaInfo mediaInfo = new MediaInfo.Builder(streamUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(FormatUtils.getMimeType(streamUrl))
                .setMetadata(movieMetadata)
                .build();

        // Start playing
        MediaLoadOptions loadOptions = new MediaLoadOptions.Builder()
                .setAutoplay(true)
                .build();

        if (castSession.getRemoteMediaClient() != null) {
            castSession.getRemoteMediaClient().load(mediaInfo, loadOptions);
        } else {
            Toast.makeText(this, "Cast device not connected", Toast.LENGTH_SHORT).show();
        }
    }
}
