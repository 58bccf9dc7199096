package com.lantabex.activity.ui;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;
import app.callbacks.MultiRegistryHandler;
import app.config.AppConfig;
import app.dialog.ActionCallback;
import app.dialog.DialogHelper;
import app.notification.EmptyContinuation;
import app.notification.ServiceLocator;
import app.stream.parser.StreamAdapter;
import app.util.AppUtils;
import data.ApiClient;
import display.ThemeApplier;
import prefs.PrefsHelper;
import startup.AppInitializer;
import theme.ThemeUtils;

/**
 * What the theme homes written here (OneUI, Glossy, PlayBox, BlackPanther, MovieUi, Halloween, Ramadan) share, in
 * the layout they share (layout_home_tiles): the live TV, movies and series tiles with their download state, totals
 * and dates, the date and network icon, the ads, the popup and the Back key. Each theme keeps the names its
 * callbacks use for its preferences, bars, handlers and counters.
 */
public abstract class ThemeHomeActivity extends BaseActivity {

    private ApiClient homePrefs;
    public StreamAdapter dbHelper;
    public ProgressDialog progressDialog;

    public TextView tvAutoRenewText, movieAutoRenewText, seriesAutoRenewText;
    public ImageView tvAutoRenewIcon, movieAutoRenewIcon, seriesAutoRenewIcon;
    public TextView totalLiveText, totalMoviesText, totalSerialsText;
    public ShimmerEffects liveShimmer, movieShimmer, serialsShimmer;

    /** The totals of the screen (ActivityStatsLoader), for the themes that show them. */
    protected void loadTotals() {
    }

    /** Theme, insets, background and the shared views; the download and radio buttons follow the app config. */
    protected final void initHome(ApiClient prefs, int insetsKind) {
        homePrefs = prefs;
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
        new Handler(Looper.getMainLooper()).postDelayed(popup, 600);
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

    /**
     * Shows a section's state: never loaded (empty = TRUE: download icon, no date, the tiles covered when
     * showViews is TRUE) or loaded (reload icon, last-updated date, shimmer unless turned off); then the totals.
     */
    protected final void showSection(Boolean empty, String key, Boolean showViews) {
        boolean none = TRUE.equals(empty);
        int icon = none ? R.drawable.ic_file_download : R.drawable.ic_repeate;
        String date = none ? "" : PrefsHelper.formatLastUpdated(homePrefs, key, new StringBuilder().append(getString(R.string.last_updated)));
        int cover = none ? View.VISIBLE : View.GONE;
        int shimmer = none || FALSE.equals(homePrefs.isShimmeringHome()) ? View.GONE : View.VISIBLE;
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
        showSection(homePrefs.getDate("date_tv").isEmpty(), "date_tv", TRUE);
        showSection(homePrefs.getDate("date_movies").isEmpty(), "date_movies", TRUE);
        showSection(homePrefs.getDate("date_series").isEmpty(), "date_series", TRUE);
    }

    /** True when online; otherwise the section's bar goes and a toast says why nothing loads. */
    protected final boolean canLoad(ProgressBar bar) {
        if (NetworkUtils.isConnected(this)) {
            return true;
        }
        bar.setVisibility(View.GONE);
        Toasty.makeText(this, TRUE, getString(R.string.err_internet_not_connected), 0);
        return false;
    }

    /** True when live TV was downloaded; otherwise offers its download and returns false. */
    protected final boolean hasLiveData(ActionCallback download) {
        if (!homePrefs.getDate("date_tv").isEmpty()) {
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
}
