/*
 * Builds a landscape home screen with live TV, movie and series tiles. Each tile shows either a
 * download prompt or a "last updated" stamp, depending on whether a date is stored for that
 * section. onCreate binds the views and wires indexed click and long-click listeners. It then runs
 * updateSection for the three date keys, starts a request when online, and posts delayed tasks on
 * main-looper handlers. The refresh methods start section loaders, updateSnowfall follows a
 * preference, onResume acts on two static AppConfig flags after clearing them, and onDestroy
 * clears all four handlers and closes the database helper.
 */
package com.lantabex.activity.ui;

import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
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
import androidx.nemosofts.material.SnowfallView;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import display.ThemeApplier;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.WeakHashMap;

import data.ApiClient;

import app.stream.parser.StreamAdapter;

import androidx.core.view.ViewCompat;

import app.callbacks.MultiRegistryHandler;

import app.notification.EmptyContinuation;
import app.notification.ServiceLocator;

import app.ui.callbacks.ChristmasActionHandler;
import app.ui.callbacks.ChristmasClickListener;
import app.ui.callbacks.ChristmasLongClickListener;
import app.ui.callbacks.ChristmasMovieCallback;
import app.ui.callbacks.ChristmasProgressTask;
import app.ui.callbacks.ChristmasResponseListener;
import app.ui.callbacks.ChristmasRunnable;
import app.ui.callbacks.ActivityStatsLoader;

import app.dialog.DialogHelper;

import app.catalog.RequestTask;
import catalog.SectionLoader;

import app.config.AppConfig;

import prefs.PrefsHelper;

import startup.AppInitializer;

import theme.ThemeUtils;

public class ChristmasActivity extends BaseActivity {

    /**
     * Created in onCreate. The two static helpers below check it for null and for its showing
     * state, so repeated show or dismiss calls don't double up.
     */
    public ProgressDialog progressDialog;

    /**
     * Passed as the index argument to ChristmasMovieCallback, ChristmasResponseListener and
     * ActivityStatsLoader for their first variant.
     */
    public static final int DEFAULT_INDEX = 0;
    public static final int defaultTab = 0;

    @Override
    public final int F() {
        return R.layout.activity_themes_christmas;
    }

    /**
     * The auto-renew texts are rewritten by updateSection, either to an empty string or to a
     * last-updated string.
     */
    public TextView tvAutoRenewText, movieAutoRenewText, seriesAutoRenewText, totalSerialsText, totalMoviesText, totalLiveText;
    public ImageView tvAutoRenewIcon, movieRenewIcon, seriesRenewIcon;
    /**
     * updateSection hides each shimmer once its section has a stored date, or when the shimmer
     * preference is exactly FALSE.
     */
    public ShimmerEffects liveShimmer, movieShimmer, serialsShimmer;
    /**
     * These bars are shown in onCreate when an AppConfig code equals "1". The refresh methods hide
     * them when there is no network.
     */
    public ProgressBar liveProgressBar, movieProgressBar, serialsProgressBar;

    /**
     * Supplies the server URL, credentials, stored section dates and feature flags. updateSnowfall
     * also casts its sharedPreferences field to SharedPreferences.
     */
    public ApiClient prefs;
    public AppDatabaseHelper helper;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before the base class runs its creation step.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);

        View themeView = findViewById(R.id.theme_ui);
        // The handler built with variant 2 receives window inset changes for the theme root view.
        MultiRegistryHandler insetsHandler = new MultiRegistryHandler(2);
        ViewCompat.setOnApplyWindowInsetsListener(themeView, insetsHandler);
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        // These helpers must exist before updateSection and the refresh methods below, which read
        // prefs on every call.
        prefs = new ApiClient(this);
        helper = new AppDatabaseHelper(this);
        appHelper = new StreamAdapter(this, 6);
        progressDialog = new ProgressDialog(this, true);

        tvAutoRenewText         = findViewById(R.id.tv_tv_auto_renew);
        movieAutoRenewText      = findViewById(R.id.tv_movie_auto_renew);
        seriesAutoRenewText     = findViewById(R.id.tv_series_auto_renew);
        tvAutoRenewIcon         = findViewById(R.id.iv_tv_auto_renew);
        movieRenewIcon          = findViewById(R.id.iv_movie_auto_renew);
        seriesRenewIcon         = findViewById(R.id.iv_series_auto_renew);
        totalSerialsText        = findViewById(R.id.tv_total_serials);
        totalMoviesText         = findViewById(R.id.tv_total_movies);
        totalLiveText           = findViewById(R.id.tv_total_live);
        liveShimmer             = findViewById(R.id.shimmer_view_live);
        movieShimmer            = findViewById(R.id.shimmer_view_movie);
        serialsShimmer          = findViewById(R.id.shimmer_view_serials);
        liveProgressBar         = findViewById(R.id.pb_live_tv);
        movieProgressBar        = findViewById(R.id.pb_movie);
        serialsProgressBar      = findViewById(R.id.pb_serials);

        ImageView iconIP = findViewById(R.id.iv_wifi);
        AppUtils.setWifiIcon(iconIP, this);

        TextView ivAppDate = findViewById(R.id.iv_app_date);
        // The pattern gives an abbreviated weekday, an unpadded day, an abbreviated month and a
        // four-digit year, in the default locale. Any failure is ignored, so the layout's own text
        // stays.
        try {
            String appDate = new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime());
            ivAppDate.setText(appDate);
        } catch (Exception e) {
        }

        // The download icon is hidden but still gets a listener below. A GONE view receives no
        // clicks, so that listener stays inert.
        if (!prefs.isDownloadEnabled()){
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // The radio icon is hidden only when the flag is exactly FALSE. A null flag leaves it
        // visible.
        if (Boolean.FALSE.equals(prefs.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // Each listener gets this activity and an integer that selects its action. Across these
        // fifteen views, every index from 0 to 14 is used exactly once.
        findViewById(R.id.iv_notifications).setOnClickListener(new ChristmasClickListener(this, 6));
        findViewById(R.id.iv_file_download).setOnClickListener(new ChristmasClickListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new ChristmasClickListener(this, 10));
        findViewById(R.id.iv_profile_re).setOnClickListener(new ChristmasClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new ChristmasClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new ChristmasClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new ChristmasClickListener(this, 14));
        findViewById(R.id.select_serials).setOnClickListener(new ChristmasClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new ChristmasClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new ChristmasClickListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new ChristmasClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new ChristmasClickListener(this, 8));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new ChristmasClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new ChristmasClickListener(this, 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new ChristmasClickListener(this, 5));

        // The long-click variants 0, 1 and 2 map to the live, movie and serials tiles in that
        // order.
        findViewById(R.id.select_live).setOnLongClickListener(new ChristmasLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new ChristmasLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new ChristmasLongClickListener(this, 2));

        // A TRUE result means the section has no stored data. The TV state comes from
        // PrefsHelper.readFlag, while movies and series use emptiness of the stored date. Passing
        // firstApi as true also sets the overlay views.
        updateSection(PrefsHelper.readFlag(prefs, "date_tv"), "date_tv", true);
        updateSection(prefs.getDate("date_movies").isEmpty(), "date_movies", true);
        updateSection(prefs.getDate("date_series").isEmpty(), "date_series", true);

        // The request runs only when connected. It sends the server URL and the credentials
        // encoded from the stored user name and password, and hands the result to
        // ChristmasMovieCallback variant 0.
        if (NetworkUtils.isConnected(this)) {
            new RequestTask(
                    new ChristmasMovieCallback(this, DEFAULT_INDEX),
                    prefs.getServerUrl(),
                    AppUtils.encodeCredentials(prefs.getUserName(), prefs.getPassword())
            ).execute();
        }

        // The code is reset to "0" before anything else, so a later onCreate won't restart the
        // live progress. The bar starts at 0, the four live overlays are shown, and
        // ChristmasProgressTask variant 2 is posted after 10 ms. Any exception is ignored.
        if (AppConfig.lastErrorCode.equals("1")) {
            try {
                AppConfig.lastErrorCode = "0";
                liveProgressBar.setVisibility(View.VISIBLE);
                liveProgress = 0;
                liveProgressBar.setProgress(liveProgress);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                liveHandler.postDelayed(new ChristmasProgressTask(this, 2), 10);
            } catch (Exception e) {
            }
        }

        // This mirrors the live block for series. It resets the code, starts the bar at 0, shows
        // the serials overlay and posts ChristmasProgressTask variant 3 after 10 ms.
        if (AppConfig.lastStatusCode.equals("1")) {
            try {
                AppConfig.lastStatusCode = "0";
                serialsProgressBar.setVisibility(View.VISIBLE);
                serialsProgress = 0;
                serialsProgressBar.setProgress(serialsProgress);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                serialsHandler.postDelayed(new ChristmasProgressTask(this, 3), 10);
            } catch (Exception e) {
            }
        }

       // Two runnables are posted on the private handler, variant 0 at 500 ms and variant 1 at 600
       // ms, so variant 0 runs first. onDestroy removes them if the activity ends before they
       // fire.
       dispatchHandler.postDelayed(new ChristmasRunnable(this, 0), 500);
       dispatchHandler.postDelayed(new ChristmasRunnable(this, 1), 600);

        // Initialization and both ad loads are skipped entirely on TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            new AppInitializer(this).init();

            // A rewarded ad is loaded when any one of these five AppConfig flags is true.
            if (AppConfig.isAppForeground || AppConfig.isOptedOut || AppConfig.isLoggingEnabled || AppConfig.isCached || AppConfig.isInitialized) {
                Context context = getApplicationContext();
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(context, AppConfig.adUnitId, adRequest, new RewardedAdCallback());
            }

            // The interstitial request carries an extras bundle with "npa" set to "1" through
            // AdMobAdapter, which AdMob reads as a request for non-personalized ads.
            if (Boolean.TRUE.equals(AppConfig.isVideoPlaying)) {
                Context context = getApplicationContext();
                Bundle extras = PrefsHelper.createBundle("npa", "1");
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                InterstitialAd.load(context, AppConfig.placementId, adRequest, new InterstitialAdCallback());
            }
        }

        // Asks for notification permission with false and a continuation that takes no action.
        ServiceLocator.getNotifications().requestPermission(false, new EmptyContinuation());

        y0_2 callback = new y0_2(this, 22);
        // Registering with this activity as lifecycle owner ties the back callback to its
        // lifecycle, so the dispatcher drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
        // On TV boxes the live tile takes initial focus, so remote-control navigation has a
        // starting point.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /**
     * Dismisses only a dialog that is showing. An IllegalArgumentException from dismiss, such as
     * when the window is no longer attached, is ignored.
     */
    public static void dismissProgressDialog(final ChristmasActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Shows the dialog only while the activity isn't finishing and only if it isn't already
     * showing.
     */
    public static void showProgressDialog(final ChristmasActivity activity) {
        if (!activity.isFinishing()) {
            if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
                activity.progressDialog.show();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateSection(Boolean result, String key, Boolean firstApi) {
        int icon = R.drawable.ic_repeate;
        String update = "";
        switch (key) {
            case "date_tv":
                tvAutoRenewIcon.setImageResource(
                        Boolean.TRUE.equals(result) ? R.drawable.ic_file_download : icon);
                tvAutoRenewText.setText(
                        Boolean.TRUE.equals(result) ? update : PrefsHelper.formatLastUpdated(prefs, key,
                                new StringBuilder().append(getString(R.string.last_updated))));
                // The overlays are touched only when firstApi is TRUE. A null or FALSE firstApi
                // leaves their visibility unchanged.
                if (Boolean.TRUE.equals(firstApi)) {
                    findViewById(R.id.vw_live_tv).setVisibility(Boolean.TRUE.equals(result) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_live_epg).setVisibility(Boolean.TRUE.equals(result) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_catch_up).setVisibility(Boolean.TRUE.equals(result) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_multiple_screen).setVisibility(Boolean.TRUE.equals(result) ? View.VISIBLE : View.GONE);
                }
                // The shimmer stays visible only when a date exists and isShimmeringHome() is not
                // exactly FALSE. A null value counts as enabled here.
                if (Boolean.TRUE.equals(result) || Boolean.FALSE.equals(prefs.isShimmeringHome())) {
                    liveShimmer.setVisibility(View.GONE);
                } else {
                    liveShimmer.setVisibility(View.VISIBLE);
                }
                break;
            case "date_movies":
                movieRenewIcon.setImageResource(
                        Boolean.TRUE.equals(result) ? R.drawable.ic_file_download : icon);
                movieAutoRenewText.setText(
                        Boolean.TRUE.equals(result) ? update : PrefsHelper.formatLastUpdated(prefs, key,
                                new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(firstApi)) {
                    findViewById(R.id.vw_movie).setVisibility(Boolean.TRUE.equals(result) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(result) || Boolean.FALSE.equals(prefs.isShimmeringHome())) {
                    movieShimmer.setVisibility(View.GONE);
                } else {
                    movieShimmer.setVisibility(View.VISIBLE);
                }
                break;
            case "date_series":
                seriesRenewIcon.setImageResource(
                        Boolean.TRUE.equals(result) ? R.drawable.ic_file_download : icon);
                seriesAutoRenewText.setText(
                        Boolean.TRUE.equals(result) ? update : PrefsHelper.formatLastUpdated(prefs, key,
                                new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(firstApi)) {
                    findViewById(R.id.vw_serials).setVisibility(Boolean.TRUE.equals(result) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(result) || Boolean.FALSE.equals(prefs.isShimmeringHome())) {
                    serialsShimmer.setVisibility(View.GONE);
                } else {
                    serialsShimmer.setVisibility(View.VISIBLE);
                }
                break;
        }

        // This runs after every call, including one with an unknown key, so onCreate starts three
        // stats loaders.
        new ActivityStatsLoader(this, DEFAULT_INDEX).execute();
    }

    //event for TV Live
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    /**
     * Reset to 0 in onCreate before the live progress task is posted on liveHandler.
     */
    public int liveProgress = 0;
    /**
     * When offline, hides the live progress bar and shows a no-internet toast. Otherwise it starts
     * loader kind 0 with ChristmasResponseListener variant 0.
     */
    public final void refreshLiveTv() {
        if (!NetworkUtils.isConnected(ChristmasActivity.this)) {
            liveProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
        } else {
            SectionLoader sectionTVLoader = new SectionLoader(this, new ChristmasResponseListener(this, DEFAULT_INDEX), 0);
            sectionTVLoader.execute();
        }
    }

    //event for Movies
    public final Handler extraHandler = new Handler(Looper.getMainLooper());
    /**
     * The movie counterpart to liveProgress. extraHandler is only cleared in onDestroy here.
     */
    public int progress = 0;
    /**
     * When offline, hides the movie bar and shows the same toast. Otherwise it starts loader kind
     * 1, which reports to ChristmasMovieCallback variant 1 rather than to a response listener.
     */
    public final void refreshMovies() {
        if (!NetworkUtils.isConnected(ChristmasActivity.this)) {
            movieProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
        } else {
            SectionLoader sectionMovieLoader = new SectionLoader(this, new ChristmasMovieCallback(this, 1), 1);
            sectionMovieLoader.execute();
        }
    }

    //event for Serials
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    /**
     * Used only for the two delayed runnables posted at the end of onCreate.
     */
    private final Handler dispatchHandler = new Handler(Looper.getMainLooper());
    public int serialsProgress = 0;
    /**
     * When offline, hides the serials bar and shows the same toast. Otherwise it starts loader
     * kind 2 with ChristmasResponseListener variant 1.
     */
    public final void refreshSerials() {
        if (!NetworkUtils.isConnected(ChristmasActivity.this)) {
            serialsProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
        } else {
            SectionLoader sectionSeriesLoader = new SectionLoader(this, new ChristmasResponseListener(this, 1), 2);
            sectionSeriesLoader.execute();
        }
    }

    /**
     * Returns true only when a TV date is stored. Otherwise it shows the download dialog with
     * ChristmasActionHandler variant 0 and returns false, so a caller can gate TV actions on the
     * result.
     */
    public final boolean hasTvDate() {
        if (!prefs.getDate("date_tv").isEmpty()) {
            return true;
        } else {
            DialogHelper.showDownloadDialog(this, new ChristmasActionHandler(this, 0));
        }
        return false;
    }

    /**
     * Built in onCreate with variant 6.
     */
    public StreamAdapter appHelper;

    /**
     * Reads "switch_snow_fall", which defaults to true when absent. When enabled, every particle
     * gets recycles set to true and snow starts, but only if the particle array exists. When
     * disabled, recycles is set to false and startSnow is not called. Any exception is ignored.
     */
    public final void updateSnowfall() {
        try {
            SnowfallView snowfallView = findViewById(R.id.view_snow_fall);
            boolean snowEnabled = Boolean.TRUE.equals(((SharedPreferences) prefs.sharedPreferences).getBoolean("switch_snow_fall", true));
            if (snowEnabled) {
                snowfall.Snowflake[] snowflakes = snowfallView.particles;
                if (snowflakes != null) {
                    int count = snowflakes.length;
                    for (int index = 0; index < count; index++) {
                        snowflakes[index].recycles = true;
                    }
                    snowfallView.startSnow();
                }
            } else {
                snowfall.Snowflake[] snowflakes = snowfallView.particles;
                if (snowflakes != null) {
                    int count = snowflakes.length;
                    for (int index = 0; index < count; index++) {
                        snowflakes[index].recycles = false;
                    }
                }
            }
            // Visibility follows a second read of the same preference: VISIBLE when true, GONE
            // otherwise.
            snowfallView.setVisibility(Boolean.TRUE.equals(((SharedPreferences) prefs.sharedPreferences)
                    .getBoolean("switch_snow_fall", true)) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        // All four handlers are cleared before the base teardown, so no posted progress task or
        // runnable runs against a destroyed activity.
        liveHandler.removeCallbacksAndMessages(null);
        extraHandler.removeCallbacksAndMessages(null);
        serialsHandler.removeCallbacksAndMessages(null);
        dispatchHandler.removeCallbacksAndMessages(null);
        try {
            // Closing is skipped when the helper was never created, and any failure while closing
            // is ignored.
            if (helper != null){
                helper.close();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The flag is cleared first, so the refresh happens once per set. Here the TV section uses
        // emptiness of the stored date, like movies and series, before the snowfall is
        // re-evaluated.
        if (Boolean.TRUE.equals(AppConfig.rewardsEnabled)) {
            AppConfig.rewardsEnabled = false;
            updateSection(prefs.getDate("date_tv").isEmpty(), "date_tv", true);
            updateSection(prefs.getDate("date_movies").isEmpty(), "date_movies", true);
            updateSection(prefs.getDate("date_series").isEmpty(), "date_series", true);
            updateSnowfall();
        }
        // Clearing the flag before recreate matters, because the recreated activity's onResume
        // would otherwise recreate it again in a loop.
        if (Boolean.TRUE.equals(AppConfig.personalizedAds)) {
            AppConfig.personalizedAds = false;
            recreate();
        }
        super.onResume();
    }
}
