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

import androidx.nemosofts.utils.NetworkUtils;

import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.callbacks.DataLoadTask;
import app.catalog.RequestTask;
import app.config.AppConfig;
import app.ui.callbacks.MovieCarouselTask;
import app.ui.callbacks.MovieLogoutCallback;
import app.ui.callbacks.MovieLongClickListener;
import app.ui.callbacks.MovieMenuClickListener;
import app.ui.callbacks.MovieProgressTask;
import app.ui.callbacks.MovieUiCallback;
import app.ui.callbacks.MovieUiListener;
import app.util.AppUtils;
import catalog.SectionLoader;
import data.ApiClient;
import model.ContentItem;
import prefs.PrefsHelper;
import theme.ThemeUtils;

/**
 * Home of an Xtream or 1-stream account in the MovieUi theme (is_theme 4): a banner carousel of the posters the
 * owner's panel gives, the live TV, movies and series tiles with their download state and dates, the screens built
 * on live TV, the account and the settings.
 */
public class MovieUiActivity extends ThemeHomeActivity {

    /** Read by the window-insets listener of this screen (MultiRegistryHandler kind 5). */
    public static final int defaultTab = 0;

    public ApiClient prefs;
    /** The same preferences helper as prefs, under the name the tile callbacks use. */
    public ApiClient sharedPref;

    /** Progress of each section's download: its bar, the main-looper handler that steps it and its counter (0-100). */
    public ProgressBar liveProgress, movieProgress, serialsProgress;
    /** The series bar under the name the download callback uses. */
    public ProgressBar seriesProgress;
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = serialsHandler;
    public int liveProgressValue = 0;
    public int movieProgressValue = 0;
    public int serialsProgressValue = 0;

    /** The banner carousel: the posters (AppConfig.impressionLog, current one AppConfig.viewCount) change every 20 s. */
    public final Handler bannerHandler = new Handler(Looper.getMainLooper());
    public final Runnable bannerRunnable = new MovieCarouselTask(this, 0);
    /** The carousel's handler and step under the names the poster callback uses. */
    public final Handler refreshHandler = bannerHandler;
    public final Runnable refreshTask = bannerRunnable;
    /** True until the first poster is shown. */
    public Boolean firstLoad = true;

    @Override
    public final int F() {
        return R.layout.activity_themes_movie_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        prefs = new ApiClient(this);
        sharedPref = prefs;
        initHome(prefs, 5);
        liveProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);
        seriesProgress = serialsProgress;

        findViewById(R.id.select_live).setOnClickListener(new MovieMenuClickListener(this, 0));
        findViewById(R.id.select_movie).setOnClickListener(new MovieMenuClickListener(this, 1));
        findViewById(R.id.select_serials).setOnClickListener(new MovieMenuClickListener(this, 2));
        findViewById(R.id.select_epg).setOnClickListener(new MovieMenuClickListener(this, 3));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new MovieMenuClickListener(this, 4));
        findViewById(R.id.iv_notifications).setOnClickListener(new MovieMenuClickListener(this, 5));
        findViewById(R.id.select_catch_up).setOnClickListener(new MovieMenuClickListener(this, 6));
        findViewById(R.id.iv_radio).setOnClickListener(new MovieMenuClickListener(this, 7));
        findViewById(R.id.iv_file_download).setOnClickListener(new MovieMenuClickListener(this, 8));
        findViewById(R.id.iv_profile).setOnClickListener(new MovieMenuClickListener(this, 9));
        findViewById(R.id.iv_profile_re).setOnClickListener(new MovieMenuClickListener(this, 10));
        findViewById(R.id.iv_settings).setOnClickListener(new MovieMenuClickListener(this, 11));
        findViewById(R.id.select_live).setOnLongClickListener(new MovieLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new MovieLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new MovieLongClickListener(this, 2));
        showAllSections();

        // Signs in again to refresh the account details (status, expiry, connections).
        if (NetworkUtils.isConnected(this)) {
            new RequestTask(new MovieUiListener(this, 2), prefs.getServerUrl(), AppUtils.encodeCredentials(prefs.getUserName(), prefs.getPassword())).execute();
        }

        // The banner's posters come from the owner's panel; posters kept from an earlier visit show at once.
        refreshContent();
        if (NetworkUtils.isConnected(this)) {
            new DataLoadTask(new MovieUiListener(this, 1), new AdManager(this).buildApiRequest("get_poster", "movie_ui", "", "", "")).execute();
        }

        // One-shot flags raised by the data sync: the refreshed live list or series list is shown with its bar.
        if (AppConfig.lastErrorCode.equals("1")) {
            AppConfig.lastErrorCode = "0";
            liveProgress.setVisibility(View.VISIBLE);
            liveProgressValue = 0;
            liveProgress.setProgress(0);
            setLiveOverlays(View.VISIBLE);
            liveHandler.postDelayed(new MovieProgressTask(this, 3), 10);
        }
        if (AppConfig.lastStatusCode.equals("1")) {
            AppConfig.lastStatusCode = "0";
            serialsProgress.setVisibility(View.VISIBLE);
            serialsProgressValue = 0;
            serialsProgress.setProgress(0);
            findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
            serialsHandler.postDelayed(new MovieProgressTask(this, 4), 10);
        }
        startHome(new MovieCarouselTask(this, 1), 25);
    }

    public static void startLoading(MovieUiActivity activity) {
        showProgress(activity);
    }

    public static void stopLoading(MovieUiActivity activity) {
        hideProgress(activity);
    }

    public final void updateSectionDate(Boolean empty, String key, Boolean showViews) {
        showSection(empty, key, showViews);
    }

    public final void loadLiveTv() {
        if (canLoad(liveProgress)) {
            new SectionLoader(this, new MovieUiCallback(this, 0), 0).execute();
        }
    }

    public final void loadMovies() {
        if (canLoad(movieProgress)) {
            new SectionLoader(this, new MovieUiListener(this, 0), 1).execute();
        }
    }

    public final void loadSerials() {
        if (canLoad(serialsProgress)) {
            new SectionLoader(this, new MovieUiCallback(this, 1), 2).execute();
        }
    }

    public final boolean isTvDataAvailable() {
        return hasLiveData(new MovieLogoutCallback(this, 1));
    }

    /** Shows the carousel's current poster. */
    public final void updateBanner() {
        ArrayList posters = AppConfig.impressionLog;
        if (posters.isEmpty()) {
            return;
        }
        if (AppConfig.viewCount >= posters.size()) {
            AppConfig.viewCount = 0;
        }
        int placeholder = ThemeUtils.getPlaceholderColor(this);
        Picasso.get().load(((ContentItem) posters.get(AppConfig.viewCount)).posterUrl)
                .placeholder(placeholder).error(placeholder).into((ImageView) findViewById(R.id.iv_banner));
        firstLoad = false;
    }

    public final void refreshContent() {
        updateBanner();
    }

    public static void refreshContent(MovieUiActivity activity) {
        activity.refreshContent();
    }

    @Override
    public final void onDestroy() {
        bannerHandler.removeCallbacks(bannerRunnable);
        super.onDestroy();
    }
}
