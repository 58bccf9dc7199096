/*
 * Builds a landscape home screen with live TV, movie and series sections, each with a renewal row,
 * a total counter, a shimmer placeholder and a progress bar. onCreate wires the views and numbered
 * click handlers, and calls updateRenewal once per stored date key. When online it also sends a
 * server request, and it may start progress tasks or ad loads based on static AppConfig flags. The
 * refresh methods start SectionLoader tasks whose callbacks receive this activity. The public
 * views, handlers and counters are state those callbacks and tasks can read or change. All four
 * handlers post to the main looper and are emptied in onDestroy.
 */
package com.lantabex.activity.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;
import app.callbacks.DispatchRunnable;
import app.callbacks.MultiRegistryHandler;
import catalog.SectionLoader;
import app.catalog.RequestTask;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import startup.AppInitializer;
import app.notification.EmptyContinuation;
import app.notification.ServiceLocator;
import data.ApiClient;
import app.stream.parser.StreamAdapter;
import theme.ThemeUtils;
import app.ui.callbacks.ActivityStatsLoader;
import app.ui.callbacks.BackPressHandler;
import app.ui.callbacks.VUIActionCallback;
import app.ui.callbacks.VUIClickListener;
import app.ui.callbacks.VUiDateLongClickListener;
import app.ui.callbacks.VUiProgressTask;
import app.ui.callbacks.VUiResponseListener;
import app.ui.callbacks.VibeMovieCallback;
import app.util.AppUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class VUIActivity extends BaseActivity {

    public ApiClient prefs;
    public AppDatabaseHelper helper;
    public TextView tvRenewStatus;
    public TextView movieRenewStatus;
    public TextView seriesRenewStatus;
    public ImageView tvRenewIcon;
    public ImageView movieRenewIcon;
    public ImageView seriesRenewIcon;

    public StreamAdapter loader;
    public TextView totalSerialsText;
    public TextView totalMoviesText;
    public TextView totalLiveText;
    public ProgressDialog progressDialog;
    /**
     * Separate main-thread handlers keep each section's delayed progress tasks apart, and tasks
     * run on the UI thread so they may touch views; onDestroy clears every one.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    private final Handler dispatchHandler = new Handler(Looper.getMainLooper());
    /**
     * Each counter starts at DEFAULT_VALUE (0) and is reset to it before a progress task is posted
     * for that section.
     */
    public int liveProgressCount = DEFAULT_VALUE;
    public int movieProgressCount = DEFAULT_VALUE;
    public int serialsProgressCount = DEFAULT_VALUE;
    public ShimmerEffects liveShimmer;
    public ShimmerEffects movieShimmer;
    public ShimmerEffects serialsShimmer;
    public ProgressBar liveProgress, movieProgress,serialsProgress;
    public static final int DEFAULT_VALUE = 0;
    public static final int defaultTab = 0;

    @Override
    public int F() {
        return R.layout.activity_themes_v_ui;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before the base class's onCreate runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new MultiRegistryHandler(10));
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        prefs = new ApiClient(this);
        helper = new AppDatabaseHelper(this);
        loader = new StreamAdapter(VUIActivity.this,6);
        progressDialog = new ProgressDialog(this, true);
        tvRenewStatus = findViewById(R.id.tv_tv_auto_renew);
        movieRenewStatus = findViewById(R.id.tv_movie_auto_renew);
        seriesRenewStatus = findViewById(R.id.tv_series_auto_renew);
        tvRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesRenewIcon = findViewById(R.id.iv_series_auto_renew);
        totalSerialsText = findViewById(R.id.tv_total_serials);
        totalMoviesText = findViewById(R.id.tv_total_movies);
        totalLiveText = findViewById(R.id.tv_total_live);
        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        serialsShimmer = findViewById(R.id.shimmer_view_serials);
        liveProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);
        ImageView wifi = findViewById(R.id.iv_wifi);
        AppUtils.setWifiIcon(wifi, this);

        TextView date = findViewById(R.id.iv_app_date);
        // SimpleDateFormat without a Locale uses the device default, so day and month names follow
        // the system language; any failure leaves the date view as laid out.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            String currentDate = dateFormat.format(Calendar.getInstance().getTime());
            date.setText(currentDate);
        } catch (Exception ignored) { }

        if (!prefs.isDownloadEnabled()){
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // Boolean.FALSE.equals treats a null result as enabled, so the radio icon stays visible
        // unless the setting is explicitly false.
        if (Boolean.FALSE.equals(prefs.isRadioEnabled())){
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        findViewById(R.id.iv_notifications).setOnClickListener(new VUIClickListener(this, 7));
        findViewById(R.id.iv_file_download).setOnClickListener(new VUIClickListener(this, 10));
        findViewById(R.id.iv_profile_re).setOnClickListener(new VUIClickListener(this, 11));
        findViewById(R.id.iv_profile).setOnClickListener(new VUIClickListener(this, 12));
        findViewById(R.id.iv_settings).setOnClickListener(new VUIClickListener(this, 13));
        findViewById(R.id.select_live).setOnClickListener(new VUIClickListener(this, 14));
        findViewById(R.id.select_movie).setOnClickListener(new VUIClickListener(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new VUIClickListener(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new VUIClickListener(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new VUIClickListener(this, 3));
        findViewById(R.id.select_catch_up).setOnClickListener(new VUIClickListener(this, 8));
        findViewById(R.id.iv_radio).setOnClickListener(new VUIClickListener(this, 9));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new VUIClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new VUIClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new VUIClickListener(this, 6));
        // Long-click indices run 0, 1, 2 for live, movie and series, unlike the click indices 14,
        // 0, 1 given to the same views above.
        findViewById(R.id.select_live).setOnLongClickListener(new VUiDateLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new VUiDateLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new VUiDateLongClickListener(this, 2));

        // isEmpty() is true when no date is stored for the key, which selects the download icon
        // and shows that section's overlay views; passing true lets updateRenewal change their
        // visibility.
        updateRenewal(prefs.getDate("date_tv").isEmpty(),"date_tv", true);
        updateRenewal(prefs.getDate("date_movies").isEmpty(),"date_movies", true);
        updateRenewal(prefs.getDate("date_series").isEmpty(),"date_series", true);

        // The request is sent only when a connection exists; offline, nothing is requested and no
        // message is shown.
        if (NetworkUtils.isConnected(this)) {
            String url = prefs.getServerUrl();
            new RequestTask(new VibeMovieCallback(this, 0), url, AppUtils.encodeCredentials(prefs.getUserName(),prefs.getPassword())).execute();
        }

        // The flag is set back to "0" before any work, so the live progress restart runs once per
        // time the flag is set, even if a later step throws. The first progress tick is posted 10
        // ms later on liveHandler.
        if (AppConfig.lastErrorCode.equals("1")) {
            try {
                AppConfig.lastErrorCode = "0";

                liveProgress.setVisibility(View.VISIBLE);
                liveProgressCount = DEFAULT_VALUE;
                liveProgress.setProgress(DEFAULT_VALUE);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                liveHandler.postDelayed(new VUiProgressTask(this, 2), 10);
            } catch (Exception ignored) {}
        }

        // Same one-shot pattern as above for series, driven by lastStatusCode and serialsHandler.
        if (AppConfig.lastStatusCode.equals("1")) {
            try {
                AppConfig.lastStatusCode = "0";

                serialsProgress.setVisibility(View.VISIBLE);
                serialsProgressCount = DEFAULT_VALUE;
                serialsProgress.setProgress(DEFAULT_VALUE);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                serialsHandler.postDelayed(new VUiProgressTask(this, 3), 10);
            } catch (Exception ignored) {}
        }

        // Runs 600 ms after creation; if the activity is destroyed first, onDestroy removes it.
        dispatchHandler.postDelayed(new DispatchRunnable(this, 19), 600);

        // TV boxes skip the initializer and both ad loads.
        if (!DeviceUtils.isTvBox(this)){

            new AppInitializer(this).init();

            // A rewarded ad loads when any one of these five flags is true. The application
            // context is passed despite the variable name.
            if (AppConfig.isAppForeground || AppConfig.isOptedOut || AppConfig.isLoggingEnabled ||
                    AppConfig.isCached || AppConfig.isInitialized){
                Context activityContext = getApplicationContext();
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(activityContext, AppConfig.adUnitId, adRequest,new RewardedAdCallback());
            }

            // Boolean.TRUE.equals makes a null flag count as false.
            if (Boolean.TRUE.equals(AppConfig.isVideoPlaying)){
                Context activityContext = getApplicationContext();
                // Request non-personalized ads
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                InterstitialAd.load(
                        activityContext,
                        AppConfig.placementId,
                        adRequest,
                        new InterstitialAdCallback()
                );
            }
        }

        if (prefs.isLoggedIn()) {
            String userName = AppUtils.getGreeting(this) + " " + prefs.getUserName();
            ((TextView)findViewById(R.id.tv_user_name)).setText(userName);

            // The stored expiry value is turned into text with the pattern "MMMM dd, yyyy" and
            // shown after the localized label.
            String expDate = getString(R.string.expiration) + " " + FormatUtils.convertIntToDate(prefs.getExpiryDate(),"MMMM dd, yyyy");
            ((TextView)findViewById(R.id.tv_exp_date)).setText(expDate);
        }

        ServiceLocator.getNotifications().requestPermission(false, new EmptyContinuation());

        // Registering with this activity as lifecycle owner ties the callback to it, so the
        // dispatcher drops it when the activity is destroyed.
        BackPressHandler callback = new BackPressHandler(this, 0);
        getOnBackPressedDispatcher().addCallback(this, callback);

        // On TV boxes the live tile gets initial focus so D-pad navigation has a starting point.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.select_live).requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so delayed progress and
        // dispatch tasks cannot run after the activity is gone.
        liveHandler.removeCallbacksAndMessages(null);
        movieHandler.removeCallbacksAndMessages(null);
        serialsHandler.removeCallbacksAndMessages(null);
        dispatchHandler.removeCallbacksAndMessages(null);
        // Closing the helper is wrapped so a failure there cannot skip super.onDestroy.
        try {
            if (helper != null) {
                helper.close();
            }
        } catch (Exception ignored) {}
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // rewardsEnabled is a one-shot flag: it is cleared before the three rows are redrawn from
        // the stored dates.
        if (Boolean.TRUE.equals(AppConfig.rewardsEnabled)){
            AppConfig.rewardsEnabled = false;

            updateRenewal(prefs.getDate("date_tv").isEmpty(),"date_tv", true);
            updateRenewal(prefs.getDate("date_movies").isEmpty(),"date_movies", true);
            updateRenewal(prefs.getDate("date_series").isEmpty(),"date_series", true);
        }
        // personalizedAds is also cleared before recreate(), so the rebuilt activity does not
        // recreate again on its own resume.
        if (Boolean.TRUE.equals(AppConfig.personalizedAds)){
            AppConfig.personalizedAds = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * Updates one section's renewal row and placeholders for the key "date_tv", "date_movies" or
     * "date_series". Example with samePlease true (no stored date): download icon, empty status
     * text, overlay views visible if isVisibleViews, shimmer hidden. With samePlease false: repeat
     * icon, "last updated" text plus the stored date, overlays hidden, shimmer shown unless
     * shimmering is turned off. Any other key changes nothing but still starts the stats loader.
     */
    public void updateRenewal(Boolean samePlease, String date, Boolean isVisibleViews) {
        switch (date) {
            case "date_tv":
                tvRenewIcon.setImageResource(Boolean.TRUE.equals(samePlease) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvRenewStatus.setText(Boolean.TRUE.equals(samePlease) ? "" : getString(R.string.last_updated) + prefs.getDate("date_tv"));
                if (Boolean.TRUE.equals(isVisibleViews)) {
                    int visibility = Boolean.TRUE.equals(samePlease) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_live_tv).setVisibility(visibility);
                    findViewById(R.id.vw_live_epg).setVisibility(visibility);
                    findViewById(R.id.vw_catch_up).setVisibility(visibility);
                    findViewById(R.id.vw_multiple_screen).setVisibility(visibility);
                }
                // Shimmer shows only when a date exists and isShimmeringHome is not explicitly
                // false; a null setting counts as on.
                if (Boolean.TRUE.equals(samePlease) || Boolean.FALSE.equals(prefs.isShimmeringHome())) {
                    liveShimmer.setVisibility(View.GONE);
                } else {
                    liveShimmer.setVisibility(View.VISIBLE);
                }
                break;
            case "date_movies":
                movieRenewIcon.setImageResource(Boolean.TRUE.equals(samePlease) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                movieRenewStatus.setText(Boolean.TRUE.equals(samePlease) ? "" : getString(R.string.last_updated) + prefs.getDate("date_movies"));
                if (Boolean.TRUE.equals(isVisibleViews)) {
                    int visibility = Boolean.TRUE.equals(samePlease) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_movie).setVisibility(visibility);
                }
                if (Boolean.TRUE.equals(samePlease) || Boolean.FALSE.equals(prefs.isShimmeringHome())) {
                    movieShimmer.setVisibility(View.GONE);
                } else {
                    movieShimmer.setVisibility(View.VISIBLE);
                }
                break;
            case "date_series":
                seriesRenewIcon.setImageResource(Boolean.TRUE.equals(samePlease) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                seriesRenewStatus.setText(Boolean.TRUE.equals(samePlease) ? "" : getString(R.string.last_updated) + prefs.getDate("date_series"));
                if (Boolean.TRUE.equals(isVisibleViews)) {
                    int visibility = Boolean.TRUE.equals(samePlease) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_serials).setVisibility(visibility);
                }
                if (Boolean.TRUE.equals(samePlease) || Boolean.FALSE.equals(prefs.isShimmeringHome())) {
                    serialsShimmer.setVisibility(View.GONE);
                } else {
                    serialsShimmer.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Runs on every call, so onCreate's three calls start three stats loaders.
        new ActivityStatsLoader(this,6).execute();
    }

    /**
     * Offline, the progress bar is hidden and a toast is shown instead of loading. Online, section
     * index 0 goes to a VUiResponseListener with index 0.
     */
    public void refreshLiveTv() {
        if (!NetworkUtils.isConnected(this)) {
            liveProgress.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new SectionLoader(this, new VUiResponseListener(this, 0), 0).execute();
    }

    /**
     * Same offline handling; movies use section index 1 with a VibeMovieCallback rather than a
     * VUiResponseListener.
     */
    public void refreshMovies() {
        if (!NetworkUtils.isConnected(this)) {
            movieProgress.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new SectionLoader(this, new VibeMovieCallback(this, 1), 1).execute();
    }

    /**
     * Same offline handling; series use section index 2 with VUiResponseListener index 1.
     */
    public void refreshSerials() {
        if (!NetworkUtils.isConnected(this)) {
            serialsProgress.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new SectionLoader(this, new VUiResponseListener(this, 1), 2).execute();
    }

    /**
     * Static helpers take the activity so callbacks holding it can drive the shared dialog.
     * Dismissal happens only while showing, and an IllegalArgumentException from dismiss is
     * swallowed.
     */
    public static void dismissDialog(VUIActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {}
        }
    }

    public static void showDialog(VUIActivity activity) {
        // Showing is skipped when the activity is finishing, the dialog is null or it is already
        // visible, so repeated calls don't stack.
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    // Returns false and shows a dialog when no live TV data has been stored yet
    public boolean hasTvDate() {
        if (!prefs.getDate("date_tv").isEmpty()) {
            return true;
        }
        // Offers the download dialog with VUIActionCallback index 0 before reporting that no date
        // is stored.
        DialogHelper.showDownloadDialog(this, new VUIActionCallback(this, 0));
        return false;
    }
}
