package com.lantabex.activity.ui;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.lantabex.R;

import app.callbacks.DispatchRunnable;
import app.ui.callbacks.ActivityStatsLoader;
import app.ui.callbacks.PlayBoxCallback;
import app.ui.callbacks.PlayBoxClickListener;
import app.ui.callbacks.PlayBoxLoginCallback;
import app.ui.callbacks.PlayBoxLongClickListener;
import app.ui.callbacks.PlayBoxUpdateCallback;
import app.ui.callbacks.ProgressRunnable;

/**
 * Home of an Xtream or 1-stream account in the PlayBox theme (is_theme 2): the live TV, movies and series tiles with
 * their download state, totals and dates, the screens built on live TV, the account and the settings.
 */
public class PlayBoxActivity extends ThemeHomeActivity {

    /** Read by the window-insets listener of this screen (MultiRegistryHandler kind 7). */
    public static final int defaultTab = 0;

    /**
     * Each section's download bar, also under the names the finishing steps (ProgressRunnable) use, and its counter
     * (0-100).
     */
    public ProgressBar pbLive, pbMovie, pbSeries;
    public ProgressBar liveProgressBar, movieProgressBar, seriesProgressBar;
    public int liveProgress = 0;
    public int movieProgress = 0;
    public int seriesProgress = 0;

    @Override
    public final int F() {
        return R.layout.activity_themes_home;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHome(7);
        pbLive = liveProgressBar = bars[0];
        pbMovie = movieProgressBar = bars[1];
        pbSeries = seriesProgressBar = bars[2];
        setClicks(kind -> new PlayBoxClickListener(this, kind), R.id.select_movie, R.id.select_serials,
                R.id.select_epg, R.id.select_multiple_screen, R.id.ll_tv_auto_renew, R.id.ll_movie_auto_renew,
                R.id.ll_series_auto_renew, R.id.iv_notifications, R.id.select_catch_up, R.id.iv_radio,
                R.id.iv_file_download, R.id.iv_profile, R.id.iv_profile_re, R.id.iv_settings, R.id.select_live);
        setLongClicks(kind -> new PlayBoxLongClickListener(this, kind));
        showAllSections();
        refreshAccount(new PlayBoxLoginCallback(this, 0));
        showSynced(new ProgressRunnable(this, 2), new ProgressRunnable(this, 3));
        startHome(new DispatchRunnable(this, 16), 27);
    }

    @Override
    protected void loadTotals() {
        new ActivityStatsLoader(this, 3).execute();
    }

    public static void beginLoading(PlayBoxActivity activity) {
        showProgress(activity);
    }

    public void endLoading() {
        hideProgress(this);
    }

    public final void updateStatus(Boolean empty, String key, Boolean showViews) {
        showSection(empty, key, showViews);
    }

    public final void loadLiveTv() {
        loadSection(0, new PlayBoxUpdateCallback(this, 0));
    }

    public final void loadMovies() {
        loadSection(1, new PlayBoxLoginCallback(this, 1));
    }

    public final void loadSeries() {
        loadSection(2, new PlayBoxUpdateCallback(this, 1));
    }

    public final boolean checkLiveData() {
        return hasLiveData(new PlayBoxCallback(this, 0));
    }
}
