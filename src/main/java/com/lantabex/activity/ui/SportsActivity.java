/*
 * Drives a landscape home screen with three content sections (live TV, movies, series), each with
 * its own renew icon, last-updated text, shimmer, progress bar, progress counter and main-thread
 * handler. onCreate binds the views, sets each section's look from its stored date through
 * updateSectionDate, and starts server, poster and ad requests when the device is online. The
 * public fields are the state shared with the callback objects built with this activity, which get
 * the section indices and advance the counters. onResume re-reads the dates or recreates the
 * screen when global flags ask for it. onDestroy drops every queued handler task and closes the
 * database.
 */
package com.lantabex.activity.ui;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import app.util.AppUtils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.y0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.callbacks.DataLoadTask;
import app.callbacks.DispatchRunnable;
import app.callbacks.MultiRegistryHandler;
import app.catalog.RequestTask;
import catalog.SectionLoader;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import app.ui.callbacks.ActivityStatsLoader;
import app.ui.callbacks.SportsCallback;
import app.ui.callbacks.SportsListener;
import app.ui.callbacks.SportsLogoutCallback;
import app.ui.callbacks.SportsLongClickListener;
import app.ui.callbacks.SportsMenuClickListener;
import app.ui.callbacks.SportsProgressTask;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;
import com.lantabex.utils.helper.AppDatabaseHelper;

import display.ThemeApplier;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import data.ApiClient;

import startup.AppInitializer;

import prefs.PrefsHelper;

import theme.ThemeUtils;

import app.stream.parser.StreamAdapter;

import app.notification.EmptyContinuation;
import app.notification.ServiceLocator;

public class SportsActivity extends BaseActivity {

    /**
     * Preferences helper built in onCreate; it supplies the stored section dates, feature flags
     * and the server URL and credentials.
     */
    public ApiClient prefs;
    /** The same preferences helper as prefs, under the name the tile and dialog callbacks use. */
    public ApiClient sharedPref;
    public static final int DEFAULT_VALUE = 0;
    public static final int defaultTab = 0;
    /**
     * Opened in onCreate and closed in onDestroy.
     */
    public AppDatabaseHelper database;
    public StreamAdapter dataLoader;
    /**
     * Shown and dismissed only through the static helpers below, which both check for null first.
     */
    public ProgressDialog loadingDialog;

    public TextView tvAutoRenewText;
    public TextView movieAutoRenewText;
    public TextView seriesAutoRenewText;

    public ImageView tvAutoRenewIcon;
    public ImageView movieAutoRenewIcon;
    public ImageView seriesAutoRenewIcon;

    public TextView totalSerialsText;
    public TextView totalMoviesText;
    public TextView totalLiveText;

    public ShimmerEffects liveShimmer;
    public ShimmerEffects movieShimmer;
    public ShimmerEffects serialsShimmer;

    public ProgressBar liveProgress;
    public ProgressBar movieProgress;
    public ProgressBar serialsProgress;

    /**
     * Each section has its own handler so its progress task can be queued on its own, and
     * onDestroy clears all four handlers.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    /**
     * Private; it only holds the delayed DispatchRunnable posted at the end of onCreate.
     */
    private final Handler dispatchHandler = new Handler(Looper.getMainLooper());

    /**
     * Set back to 0 just before a progress task is posted; public so code outside this class can
     * advance them.
     */
    public int liveProgressValue = 0;
    public int movieProgressValue = 0;
    public int serialsProgressValue = 0;
    /**
     * Does nothing unless the dialog exists and is showing; an IllegalArgumentException from
     * dismiss, as Android throws when the dialog's window is already detached, is swallowed so the
     * caller keeps running.
     */
    public static void dismissDialog(SportsActivity activity) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            try {
                activity.loadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Skips a finishing activity, a missing dialog or one already on screen, so repeated calls
     * never show it twice.
     */
    public static void showDialog(SportsActivity activity) {
        if (!activity.isFinishing() && activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public final int F() {
        return R.layout.activity_themes_sports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before the base class's onCreate runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);

        // The insets listener goes on the theme_ui root, built with handler index 9.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui), new MultiRegistryHandler(9));

        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(SportsActivity.this));

        // sharedPref is the same instance, so changes made through either name are seen through
        // both.
        prefs = new ApiClient(this);
        sharedPref = prefs;
        database = new AppDatabaseHelper(this);
        dataLoader = new StreamAdapter(this, 6);
        loadingDialog = new ProgressDialog(this, true);

        tvAutoRenewText = findViewById(R.id.tv_tv_auto_renew);
        movieAutoRenewText = findViewById(R.id.tv_movie_auto_renew);
        seriesAutoRenewText = findViewById(R.id.tv_series_auto_renew);

        tvAutoRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieAutoRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesAutoRenewIcon = findViewById(R.id.iv_series_auto_renew);

        totalSerialsText = findViewById(R.id.tv_total_serials);
        totalMoviesText = findViewById(R.id.tv_total_movies);
        totalLiveText = findViewById(R.id.tv_total_live);

        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        serialsShimmer = findViewById(R.id.shimmer_view_serials);

        liveProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);

        // Set WiFi icon
        ImageView wifiIcon = findViewById(R.id.iv_wifi);
        // The Wi-Fi icon is set once here and not refreshed later in this class.
        AppUtils.setWifiIcon(wifiIcon, this);

        // App Date
        TextView appDateText = findViewById(R.id.iv_app_date);
        // The pattern gives short weekday, unpadded day, short month and four-digit year in the
        // default locale; if formatting throws, the label keeps its layout text.
        try {
            appDateText.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));
        } catch (Exception e) {
        }

        // Only the icon is hidden; its click listener is still attached further down.
        if (!prefs.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }

        // Only an explicit FALSE hides the radio icon, because FALSE.equals(null) is false, so a
        // null setting leaves it visible.
        if (FALSE.equals(prefs.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // Each menu view gets its own listener index: fifteen views use the indices 0 to 14, each
        // once.
        findViewById(R.id.iv_notifications).setOnClickListener(new SportsMenuClickListener(this, 7));

        findViewById(R.id.iv_file_download).setOnClickListener(new SportsMenuClickListener(this, 10));

        findViewById(R.id.iv_profile).setOnClickListener(new SportsMenuClickListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new SportsMenuClickListener(this, 12));

        findViewById(R.id.iv_settings).setOnClickListener(new SportsMenuClickListener(this, 13));

        findViewById(R.id.select_live).setOnClickListener(new SportsMenuClickListener(this, 14));

        findViewById(R.id.select_movie).setOnClickListener(new SportsMenuClickListener(this, 0));

        findViewById(R.id.select_serials).setOnClickListener(new SportsMenuClickListener(this, 1));

        findViewById(R.id.select_epg).setOnClickListener(new SportsMenuClickListener(this, 2));

        findViewById(R.id.select_multiple_screen).setOnClickListener(new SportsMenuClickListener(this, 3));

        findViewById(R.id.select_catch_up).setOnClickListener(new SportsMenuClickListener(this, 8));

        findViewById(R.id.iv_radio).setOnClickListener(new SportsMenuClickListener(this, 9));

        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new SportsMenuClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new SportsMenuClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new SportsMenuClickListener(this, 6));

        // Long clicks on the three section tiles use their own indices 0, 1 and 2 for live, movie
        // and series.
        findViewById(R.id.select_live).setOnLongClickListener(new SportsLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new SportsLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new SportsLongClickListener(this, 2));

        // The first argument is true when a section has no stored date; date_tv takes it from
        // PrefsHelper.readFlag, the other two from an empty getDate result.
        updateSectionDate(PrefsHelper.readFlag(prefs, "date_tv"), "date_tv", TRUE);
        updateSectionDate(prefs.getDate("date_movies").isEmpty(), "date_movies", TRUE);
        updateSectionDate(prefs.getDate("date_series").isEmpty(), "date_series", TRUE);

        if (NetworkUtils.isConnected(this)) {
            // Offline, no request is sent. Online, the server URL and encoded credentials go out
            // and the reply goes to SportsCallback index 1.
            new RequestTask(new SportsCallback(this, 1), prefs.getServerUrl(), AppUtils.encodeCredentials(prefs.getUserName(), prefs.getPassword())).execute();
        }

        // The flag is put back to "0" first, so the live reload runs once per setting. The bar
        // starts at 0, the four live overlays become visible, and progress task 2 starts after 10
        // ms. Any exception in this block is swallowed.
        if (AppConfig.lastErrorCode.equals("1")) {
            try {
                AppConfig.lastErrorCode = "0";
                liveProgress.setVisibility(View.VISIBLE);
                liveProgressValue = 0;
                liveProgress.setProgress(0);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                liveHandler.postDelayed(new SportsProgressTask(this, 2), 10);
            } catch (Exception e1) {
            }
        }
        // Same pattern for series: the flag is cleared, the series bar and overlay are shown, and
        // progress task 3 is posted. No matching block for movies is present.
        if (AppConfig.lastStatusCode.equals("1")) {
            try {
                AppConfig.lastStatusCode = "0";
                serialsProgress.setVisibility(View.VISIBLE);
                serialsProgressValue = 0;
                serialsProgress.setProgress(0);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                serialsHandler.postDelayed(new SportsProgressTask(this, 3), 10);
            } catch (Exception e1) {
            }
        }

        if (NetworkUtils.isConnected(this)) {
            // The poster request names this screen's layout ("sports_ui"), leaves the other three
            // fields empty, and sends the reply to SportsListener index 1.
            new DataLoadTask(new SportsListener(this, 1), new AdManager(SportsActivity.this).buildApiRequest("get_poster", "sports_ui", "", "", "")).execute();
        }

        // The 600 ms delay runs this task after the first layout pass; if the activity is
        // destroyed sooner, onDestroy removes it.
        dispatchHandler.postDelayed(new DispatchRunnable(this, 18), 600);

        // The initializer and both ad loads are skipped on TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            new AppInitializer(SportsActivity.this).init();
            // A rewarded ad loads when any one of the five config flags is true.
            if (AppConfig.isAppForeground || AppConfig.isOptedOut || AppConfig.isLoggingEnabled || AppConfig.isCached || AppConfig.isInitialized) {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                Context context = getApplicationContext();
                RewardedAd.load(context, AppConfig.adUnitId, adRequest, new RewardedAdCallback());
            }

            if (TRUE.equals(AppConfig.isVideoPlaying)) {
                // The AdMob "npa" extra set to "1" asks for non-personalized ads on this
                // interstitial request.
                Bundle extras = PrefsHelper.createBundle("npa", "1");

                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                Context context = getApplicationContext();
                InterstitialAd.load(context, AppConfig.placementId, adRequest, new InterstitialAdCallback());
            }
        }

        // Ask for notification permission
        ServiceLocator.getNotifications2().requestPermission(false, new EmptyContinuation());

        // Handle system back button with OnBackPressedDispatcher
        y0_2 callback = new y0_2(this, 29);
        // With the activity as lifecycle owner, the dispatcher removes the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        // Request focus for first element if TV Box
        if (DeviceUtils.isTvBox(this)) {
            // On TV boxes the live tile takes focus first so remote navigation starts there.
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /**
     * Handlers are cleared before super.onDestroy so no queued progress or dispatch task touches
     * views of a destroyed activity. A failure while closing the database is swallowed.
     */
    @Override
    public final void onDestroy() {
        liveHandler.removeCallbacksAndMessages(null);
        movieHandler.removeCallbacksAndMessages(null);
        serialsHandler.removeCallbacksAndMessages(null);
        dispatchHandler.removeCallbacksAndMessages(null);
        try {
            if (database != null) {
                database.close();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The flag is cleared before the refresh so it runs once per setting. Here all three
        // sections test for an empty stored date.
        if (TRUE.equals(AppConfig.rewardsEnabled)) {
            AppConfig.rewardsEnabled = false;
            updateSectionDate(prefs.getDate("date_tv").isEmpty(), "date_tv", TRUE);
            updateSectionDate(prefs.getDate("date_movies").isEmpty(), "date_movies", TRUE);
            updateSectionDate(prefs.getDate("date_series").isEmpty(), "date_series", TRUE);
        }

        // recreate rebuilds the whole activity, so onCreate runs again with the new ad setting.
        if (TRUE.equals(AppConfig.personalizedAds)) {
            AppConfig.personalizedAds = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * Sets one section's tile from the from key. Example: "date_movies" with date FALSE and
     * fromShow TRUE shows the repeat icon and a last-updated line, hides vw_movie, and shows the
     * shimmer unless the home-shimmer setting is FALSE. A null date acts like FALSE. An unknown
     * key changes no view, but the stats loader still runs.
     */
    public final void updateSectionDate(Boolean date, String from, Boolean fromShow) {
        int drawableResId;
        String lastUpdated;
        switch (from) {

            case "date_movies":
                drawableResId = TRUE.equals(date) ? R.drawable.ic_file_download : R.drawable.ic_repeate;
                movieAutoRenewIcon.setImageResource(drawableResId);

                // The text is built from the last_updated string followed by the formatted stored
                // date for this key, and is blank when no date is stored.
                lastUpdated = TRUE.equals(date) ? "" : PrefsHelper.formatLastUpdated(prefs, "date_movies", new StringBuilder().append(getString(R.string.last_updated)));
                movieAutoRenewText.setText(lastUpdated);

                int move = TRUE.equals(date) ? View.VISIBLE : View.GONE;
                // With fromShow FALSE the icon, text and shimmer change but the overlay keeps its
                // visibility; every call in this class passes TRUE.
                if (TRUE.equals(fromShow)) {
                    findViewById(R.id.vw_movie).setVisibility(move);
                }
                // A null shimmer setting counts as on, because only an explicit FALSE turns the
                // shimmer off.
                if (!TRUE.equals(date) && !FALSE.equals(prefs.isShimmeringHome())) {
                    movieShimmer.setVisibility(View.VISIBLE);
                } else {
                    movieShimmer.setVisibility(View.GONE);
                }
                break;

            case "date_series":
                drawableResId = TRUE.equals(date) ? R.drawable.ic_file_download : R.drawable.ic_repeate;
                seriesAutoRenewIcon.setImageResource(drawableResId);

                lastUpdated = TRUE.equals(date) ? "" : PrefsHelper.formatLastUpdated(prefs, "date_series", new StringBuilder().append(getString(R.string.last_updated)));
                seriesAutoRenewText.setText(lastUpdated);

                int seri = TRUE.equals(date) ? View.VISIBLE : View.GONE;
                if (TRUE.equals(fromShow)) {
                    findViewById(R.id.vw_serials).setVisibility(seri);
                }
                if (!TRUE.equals(date) && !FALSE.equals(prefs.isShimmeringHome())) {
                    serialsShimmer.setVisibility(View.VISIBLE);
                } else {
                    serialsShimmer.setVisibility(View.GONE);
                }
                break;

            case "date_tv":
                drawableResId = TRUE.equals(date) ? R.drawable.ic_file_download : R.drawable.ic_repeate;
                tvAutoRenewIcon.setImageResource(drawableResId);

                lastUpdated = TRUE.equals(date) ? "" : PrefsHelper.formatLastUpdated(prefs, "date_tv", new StringBuilder().append(getString(R.string.last_updated)));
                tvAutoRenewText.setText(lastUpdated);

                int show = TRUE.equals(date) ? View.VISIBLE : View.GONE;
                if (TRUE.equals(fromShow)) {
                    // Live TV has four overlays (live, EPG, catch-up and multi-screen), so all
                    // four follow the one stored date.
                    findViewById(R.id.vw_live_tv).setVisibility(show);
                    findViewById(R.id.vw_live_epg).setVisibility(show);
                    findViewById(R.id.vw_catch_up).setVisibility(show);
                    findViewById(R.id.vw_multiple_screen).setVisibility(show);
                }
                if (!TRUE.equals(date) && !FALSE.equals(prefs.isShimmeringHome())) {
                    liveShimmer.setVisibility(View.VISIBLE);
                } else {
                    liveShimmer.setVisibility(View.GONE);
                }
                break;
        }

        // Runs after every call, so onCreate starts it three times, once for each section.
        new ActivityStatsLoader(this, 5).execute();
    }

    public final void loadLiveTv() {
        // Offline, the bar is hidden and an error toast is shown, and nothing is loaded.
        if (!NetworkUtils.isConnected(this)) {
            liveProgress.setVisibility(View.GONE);
            Toasty.makeText(this, TRUE, getString(R.string.err_internet_not_connected), 0);
        } else {
            // Section loader mode 0 is live TV; its result goes to SportsCallback index 0, while
            // the other two sections use SportsListener.
            new SectionLoader(this, new SportsCallback(this, 0), 0).execute();
        }
    }

    public final void loadMovies() {
        if (!NetworkUtils.isConnected(this)) {
            movieProgress.setVisibility(View.GONE);
            Toasty.makeText(this, TRUE, getString(R.string.err_internet_not_connected), 0);
        } else {
            // Mode 1 loads movies, with the result going to SportsListener index 0.
            new SectionLoader(this, new SportsListener(this, 0), 1).execute();
        }
    }

    public final void loadSerials() {
        if (!NetworkUtils.isConnected(this)) {
            serialsProgress.setVisibility(View.GONE);
            Toasty.makeText(this, TRUE, getString(R.string.err_internet_not_connected), 0);
        } else {
            // Mode 2 loads series, with the result going to SportsListener index 2.
            new SectionLoader(this, new SportsListener(this, 2), 2).execute();
        }
    }

    /**
     * Returns true only when a live TV date is stored. Otherwise the download dialog is shown on
     * every call and false is returned, so callers should stop there.
     */
    public final boolean isTvDataAvailable() {
        if (!prefs.getDate("date_tv").isEmpty()) {
            return true;
        }
        // The dialog gets SportsLogoutCallback index 1, and false goes back to the caller.
        DialogHelper.showDownloadDialog(this, new SportsLogoutCallback(this, 1));
        return false;
    }
}
