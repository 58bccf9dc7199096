package com.lantabex.activity.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.nemosofts.utils.NetworkUtils;

import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.callbacks.DataLoadTask;
import app.config.AppConfig;
import app.ui.callbacks.MovieCarouselTask;
import app.ui.callbacks.MovieLogoutCallback;
import app.ui.callbacks.MovieLongClickListener;
import app.ui.callbacks.MovieMenuClickListener;
import app.ui.callbacks.MovieProgressTask;
import app.ui.callbacks.MovieUiCallback;
import app.ui.callbacks.MovieUiListener;
import model.ContentItem;
import theme.ThemeUtils;

/**
 * Home of an Xtream or 1-stream account in the MovieUi theme (is_theme 4): a banner carousel of the posters the
 * owner's panel gives, the live TV, movies and series tiles with their download state and dates, the screens built
 * on live TV, the account and the settings.
 */
public class MovieUiActivity extends ThemeHomeActivity {

    /** Read by the window-insets listener of this screen (MultiRegistryHandler kind 5). */
    public static final int defaultTab = 0;

    /** Each section's download bar (the series one also as seriesProgress) and its counter (0-100). */
    public ProgressBar liveProgress, movieProgress, serialsProgress, seriesProgress;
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
        super.onCreate(savedInstanceState);
        initHome(5);
        liveProgress = bars[0];
        movieProgress = bars[1];
        serialsProgress = seriesProgress = bars[2];
        setClicks(kind -> new MovieMenuClickListener(this, kind), R.id.select_live, R.id.select_movie,
                R.id.select_serials, R.id.select_epg, R.id.select_multiple_screen, R.id.iv_notifications,
                R.id.select_catch_up, R.id.iv_radio, R.id.iv_file_download, R.id.iv_profile, R.id.iv_profile_re,
                R.id.iv_settings);
        setLongClicks(kind -> new MovieLongClickListener(this, kind));
        showAllSections();
        refreshAccount(new MovieUiListener(this, 2));

        // The banner's posters come from the owner's panel; posters kept from an earlier visit show at once.
        refreshContent();
        if (NetworkUtils.isConnected(this)) {
            new DataLoadTask(new MovieUiListener(this, 1), new AdManager(this).buildApiRequest("get_poster", "movie_ui", "", "", "")).execute();
        }
        showSynced(new MovieProgressTask(this, 3), new MovieProgressTask(this, 4));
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
        loadSection(0, new MovieUiCallback(this, 0));
    }

    public final void loadMovies() {
        loadSection(1, new MovieUiListener(this, 0));
    }

    public final void loadSerials() {
        loadSection(2, new MovieUiCallback(this, 1));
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
