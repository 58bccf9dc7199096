package com.lantabex.activity.ui;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.y0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lantabex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.IntFunction;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;
import app.callbacks.MultiRegistryHandler;
import app.catalog.RequestTask;
import app.config.AppConfig;
import app.dialog.ActionCallback;
import app.dialog.ActionCallback2;
import app.dialog.ActionListener;
import app.dialog.DialogHelper;
import app.notification.EmptyContinuation;
import app.notification.ServiceLocator;
import app.playback.session.SessionDispatcher;
import app.stream.parser.StreamAdapter;
import app.util.AppUtils;
import catalog.SectionLoader;
import data.ApiClient;
import display.ThemeApplier;
import listeners.LoginCallback;
import listeners.ResultCallback;
import model.Credentials;
import model.LoginCredentials;
import prefs.PrefsHelper;
import startup.AppInitializer;
import theme.ThemeUtils;

/**
 * What the theme homes written here (OneUI, Glossy, PlayBox, BlackPanther, MovieUi, Halloween, Ramadan) share, in
 * the layout they share (layout_home_tiles): the live TV, movies and series tiles with their download state, totals
 * and dates, the date and network icon, the ads, the popup and the Back key; for the themes with no download
 * callbacks of their own (Halloween, Ramadan) also the downloads (SectionResult, Step, SectionDialog). Each theme
 * keeps the names its callbacks use for its bars and counters.
 */
public abstract class ThemeHomeActivity extends BaseActivity {

    private static final String[] KEYS = {"date_tv", "date_movies", "date_series"};

    /** The preferences helper, under the names the themes' callbacks use. */
    public ApiClient prefs, sharedPref, sessionHelper;
    public StreamAdapter dbHelper;
    public ProgressDialog progressDialog;

    public TextView tvAutoRenewText, movieAutoRenewText, seriesAutoRenewText;
    public ImageView tvAutoRenewIcon, movieAutoRenewIcon, seriesAutoRenewIcon;
    public TextView totalLiveText, totalMoviesText, totalSerialsText;
    public ShimmerEffects liveShimmer, movieShimmer, serialsShimmer;

    /**
     * Each section's download bar (0 live TV, 1 movies, 2 series), the main-looper handler that steps it and, for
     * Step, its counter (0-100). The handlers also stand under the other names the themes' callbacks use.
     */
    public ProgressBar[] bars;
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = serialsHandler, handlerLive = liveHandler, handlerMovie = movieHandler,
            handlerSeries = serialsHandler;
    public final Handler[] handlers = {liveHandler, movieHandler, serialsHandler};
    private final Handler dispatchHandler = new Handler(Looper.getMainLooper());
    public final int[] progress = new int[3];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }

    /** The totals of the screen (ActivityStatsLoader), for the themes that show them. */
    protected void loadTotals() {
    }

    /** Theme, insets, background and the shared views; the download and radio buttons follow the app config. */
    protected final void initHome(int insetsKind) {
        prefs = sharedPref = sessionHelper = new ApiClient(this);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui), new MultiRegistryHandler(insetsKind));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        dbHelper = new StreamAdapter(this, 6);
        progressDialog = new ProgressDialog(this, true);
        tvAutoRenewText = findViewById(R.id.tv_tv_auto_renew);
        movieAutoRenewText = findViewById(R.id.tv_movie_auto_renew);
        seriesAutoRenewText = findViewById(R.id.tv_series_auto_renew);
        tvAutoRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieAutoRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesAutoRenewIcon = findViewById(R.id.iv_series_auto_renew);
        totalLiveText = findViewById(R.id.tv_total_live);
        totalMoviesText = findViewById(R.id.tv_total_movies);
        totalSerialsText = findViewById(R.id.tv_total_serials);
        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        serialsShimmer = findViewById(R.id.shimmer_view_serials);
        bars = new ProgressBar[]{findViewById(R.id.pb_live_tv), findViewById(R.id.pb_movie), findViewById(R.id.pb_serials)};
        AppUtils.setWifiIcon(findViewById(R.id.iv_wifi), this);
        ((TextView) findViewById(R.id.iv_app_date)).setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));
        if (!prefs.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // Only an explicit FALSE hides the radio button.
        if (FALSE.equals(prefs.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }
    }

    /** The popup 600 ms after the start, the ads (never on TV boxes), the notification permission and Back. */
    protected final void startHome(Runnable popup, int backKind) {
        dispatchHandler.postDelayed(popup, 600);
        if (!DeviceUtils.isTvBox(this)) {
            new AppInitializer(this).init();
            if (AppConfig.isAppForeground || AppConfig.isOptedOut || AppConfig.isLoggingEnabled || AppConfig.isCached || AppConfig.isInitialized) {
                RewardedAd.load(getApplicationContext(), AppConfig.adUnitId, new AdRequest.Builder().build(), new RewardedAdCallback());
            }
            if (TRUE.equals(AppConfig.isVideoPlaying)) {
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, PrefsHelper.createBundle("npa", "1")).build();
                InterstitialAd.load(getApplicationContext(), AppConfig.placementId, adRequest, new InterstitialAdCallback());
            }
        }
        ServiceLocator.getNotifications().requestPermission(false, new EmptyContinuation());
        getOnBackPressedDispatcher().addCallback(this, new y0_2(this, backKind));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /** Covers (VISIBLE) or uncovers (GONE) the live TV tile and the screens built on live TV. */
    public final void setLiveOverlays(int visibility) {
        findViewById(R.id.vw_live_tv).setVisibility(visibility);
        findViewById(R.id.vw_live_epg).setVisibility(visibility);
        findViewById(R.id.vw_catch_up).setVisibility(visibility);
        findViewById(R.id.vw_multiple_screen).setVisibility(visibility);
    }

    /** Covers (VISIBLE) or uncovers (GONE) the tiles of a section: live TV covers the screens built on it too. */
    public final void setCovered(int kind, int visibility) {
        if (kind == 0) {
            setLiveOverlays(visibility);
        } else {
            findViewById(kind == 1 ? R.id.vw_movie : R.id.vw_serials).setVisibility(visibility);
        }
    }

    /**
     * Shows a section's state: never loaded (empty = TRUE: download icon, no date, the tiles covered when
     * showViews is TRUE) or loaded (reload icon, last-updated date, shimmer unless turned off); then the totals.
     */
    protected final void showSection(Boolean empty, String key, Boolean showViews) {
        boolean none = TRUE.equals(empty);
        int icon = none ? R.drawable.ic_file_download : R.drawable.ic_repeate;
        String date = none ? "" : PrefsHelper.formatLastUpdated(prefs, key, new StringBuilder().append(getString(R.string.last_updated)));
        int cover = none ? View.VISIBLE : View.GONE;
        int shimmer = none || FALSE.equals(prefs.isShimmeringHome()) ? View.GONE : View.VISIBLE;
        switch (key) {
            case "date_tv":
                tvAutoRenewIcon.setImageResource(icon);
                tvAutoRenewText.setText(date);
                if (TRUE.equals(showViews)) {
                    setLiveOverlays(cover);
                }
                liveShimmer.setVisibility(shimmer);
                break;
            case "date_movies":
                movieAutoRenewIcon.setImageResource(icon);
                movieAutoRenewText.setText(date);
                if (TRUE.equals(showViews)) {
                    findViewById(R.id.vw_movie).setVisibility(cover);
                }
                movieShimmer.setVisibility(shimmer);
                break;
            default:
                seriesAutoRenewIcon.setImageResource(icon);
                seriesAutoRenewText.setText(date);
                if (TRUE.equals(showViews)) {
                    findViewById(R.id.vw_serials).setVisibility(cover);
                }
                serialsShimmer.setVisibility(shimmer);
                break;
        }
        loadTotals();
    }

    protected final void showAllSections() {
        for (String key : KEYS) {
            showSection(prefs.getDate(key).isEmpty(), key, TRUE);
        }
    }

    /** Gives the views of ids, in order, the theme's click callback of kind 0, 1, 2 ... */
    protected final void setClicks(IntFunction<View.OnClickListener> listener, int... ids) {
        for (int kind = 0; kind < ids.length; kind++) {
            findViewById(ids[kind]).setOnClickListener(listener.apply(kind));
        }
    }

    /** Gives the live TV, movies and series tiles the theme's long-click callback of kind 0, 1 and 2. */
    protected final void setLongClicks(IntFunction<View.OnLongClickListener> listener) {
        int[] tiles = {R.id.select_live, R.id.select_movie, R.id.select_serials};
        for (int kind = 0; kind < tiles.length; kind++) {
            findViewById(tiles[kind]).setOnLongClickListener(listener.apply(kind));
        }
    }

    /** Signs in again to refresh the account details (status, expiry, connections), when online. */
    protected final void refreshAccount(LoginCallback callback) {
        if (NetworkUtils.isConnected(this)) {
            new RequestTask(callback, prefs.getServerUrl(), AppUtils.encodeCredentials(prefs.getUserName(), prefs.getPassword())).execute();
        }
    }

    /** One-shot flags raised by the data sync: the refreshed live list or series list is shown with its bar. */
    protected final void showSynced(Runnable liveStep, Runnable seriesStep) {
        if (AppConfig.lastErrorCode.equals("1")) {
            AppConfig.lastErrorCode = "0";
            startBar(0, liveStep, 10);
        }
        if (AppConfig.lastStatusCode.equals("1")) {
            AppConfig.lastStatusCode = "0";
            startBar(2, seriesStep, 10);
        }
    }

    /** Shows a section's bar from 0 over its covered tiles and posts the first step of the bar. */
    final void startBar(int kind, Runnable step, int delay) {
        bars[kind].setVisibility(View.VISIBLE);
        progress[kind] = 0;
        bars[kind].setProgress(0);
        setCovered(kind, View.VISIBLE);
        handlers[kind].postDelayed(step, delay);
    }

    /** Downloads a section (0 live TV, 1 movies, 2 series) when online; otherwise its bar goes and a toast says why. */
    protected final void loadSection(int kind, ResultCallback callback) {
        if (NetworkUtils.isConnected(this)) {
            new SectionLoader(this, callback, kind).execute();
        } else {
            bars[kind].setVisibility(View.GONE);
            Toasty.makeText(this, TRUE, getString(R.string.err_internet_not_connected), 0);
        }
    }

    /** The downloads of the Halloween and Ramadan tiles, under the names their callbacks use. */
    public final void loadLiveData() {
        loadSection(0, new SectionResult(this, 0));
    }

    public final void loadMovieData() {
        loadSection(1, new SectionResult(this, 1));
    }

    public final void loadSeriesData() {
        loadSection(2, new SectionResult(this, 2));
    }

    /** True when live TV was downloaded; otherwise offers its download and returns false. */
    protected final boolean hasLiveData(ActionCallback download) {
        if (!prefs.getDate("date_tv").isEmpty()) {
            return true;
        }
        DialogHelper.showDownloadDialog(this, download);
        return false;
    }

    protected static void showProgress(ThemeHomeActivity activity) {
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    protected static void hideProgress(ThemeHomeActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window is already gone
            }
        }
    }

    @Override
    public void onDestroy() {
        for (Handler handler : handlers) {
            handler.removeCallbacksAndMessages(null);
        }
        dispatchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (TRUE.equals(AppConfig.rewardsEnabled)) {
            // One-shot flag raised by the settings: the sections are shown again.
            AppConfig.rewardsEnabled = false;
            showAllSections();
        }
        if (TRUE.equals(AppConfig.personalizedAds)) {
            AppConfig.personalizedAds = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * Result of a section download (kind 0 live TV, 1 movies, 2 series) and of the sign-in on open (kind 3). While a
     * download runs its bar goes to 50; once the lists are stored it goes on to 100, the tile is uncovered and the
     * section shows its new date.
     */
    public static final class SectionResult implements ResultCallback, LoginCallback {
        public final ThemeHomeActivity activity;
        public final int kind;

        public SectionResult(ThemeHomeActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onStart() {
            if (kind == 3) {
                return;
            }
            showProgress(activity);
            activity.startBar(kind, new Step(activity, kind, 50, false), 20);
        }

        @Override
        public void onEnd(String status, String message) {
            if (activity.isFinishing()) {
                return;
            }
            hideProgress(activity);
            String key = KEYS[kind];
            if (status.equals("1")) {
                activity.handlers[kind].postDelayed(new Step(activity, kind, 100, false), 10);
                activity.prefs.saveDate(key);
                activity.showSection(PrefsHelper.readFlag(activity.prefs, key), key, FALSE);
                Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            } else {
                activity.prefs.removeDate(key);
                activity.showSection(PrefsHelper.readFlag(activity.prefs, key), key, TRUE);
                activity.bars[kind].setVisibility(View.GONE);
                if (status.equals("3")) {
                    Toasty.makeText(activity, TRUE, message, Toast.LENGTH_SHORT);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onLoginEnd(String status, LoginCredentials account, Credentials server, String allowedFormats) {
            if (!activity.isFinishing() && status.equals("1")) {
                activity.prefs.setLoginDetails(account, server);
                activity.prefs.editor.putBoolean("islogged", true).apply();
            }
        }
    }

    /**
     * One step of a section's bar every 10 ms (20 ms below 50) up to limit; at 99 the bar and the tile covers go.
     * With refreshDate each step also stores the section's date, as after a data sync.
     */
    public static final class Step implements Runnable {
        public final ThemeHomeActivity activity;
        public final int kind;
        public final int limit;
        public final boolean refreshDate;

        public Step(ThemeHomeActivity activity, int kind, int limit, boolean refreshDate) {
            this.activity = activity;
            this.kind = kind;
            this.limit = limit;
            this.refreshDate = refreshDate;
        }

        @Override
        public void run() {
            if (activity.progress[kind] >= limit) {
                return;
            }
            int value = ++activity.progress[kind];
            activity.bars[kind].setProgress(value);
            if (value == 99) {
                activity.setCovered(kind, View.GONE);
                activity.bars[kind].setVisibility(View.GONE);
            }
            if (refreshDate) {
                activity.prefs.saveDate(KEYS[kind]);
                activity.showSection(PrefsHelper.readFlag(activity.prefs, KEYS[kind]), KEYS[kind], FALSE);
            }
            activity.handlers[kind].postDelayed(this, limit == 50 ? 20 : 10);
        }
    }

    /**
     * The answer of a dialog on the Halloween or Ramadan home: the download or reload confirmed loads its section (0
     * live TV, 1 movies, 2 series); the logout confirmed signs out to the users list.
     */
    public static class SectionDialog implements ActionCallback, ActionCallback2, ActionListener {
        public final ThemeHomeActivity activity;
        public final int section;

        public SectionDialog(ThemeHomeActivity activity, int section) {
            this.activity = activity;
            this.section = section;
        }

        @Override
        public void onAction() {
            activity.loadSection(section, new SectionResult(activity, section));
        }

        @Override
        public void onLogout() {
            new SessionDispatcher(activity, 28).onLogout();
        }
    }
}
