package com.lantabex.activity.ui;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.lantabex.R;

import app.callbacks.DispatchRunnable;
import app.ui.callbacks.ActivityStatsLoader;
import app.ui.callbacks.DateSyncCallback;
import app.ui.callbacks.OneUIClickListener;
import app.ui.callbacks.OneUiActionHandler;
import app.ui.callbacks.OneUiDateLongClickListener;
import app.ui.callbacks.OneUiMovieCallback;
import app.ui.callbacks.OneUiProgressTask;

/**
 * Home of an Xtream or 1-stream account in the OneUI theme (is_theme 0): the live TV, movies and series tiles with
 * their download state, totals and dates, the screens built on live TV, the account and the settings.
 */
public class OneUIActivity extends ThemeHomeActivity {

    /** Read by the window-insets listener of this screen (MultiRegistryHandler kind 6). */
    public static final int defaultTab = 0;

    /** Each section's download bar (the series one also as seriesProgress) and its counter (0-100). */
    public ProgressBar liveProgress, movieProgress, serialsProgress, seriesProgress;
    public int liveProgressCount = 0;
    public int movieProgressCount = 0;
    public int serialsProgressCount = 0;

    @Override
    public final int F() {
        return R.layout.activity_themes_home;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHome(6);
        liveProgress = bars[0];
        movieProgress = bars[1];
        serialsProgress = seriesProgress = bars[2];
        setClicks(kind -> new OneUIClickListener(this, kind), R.id.select_serials, R.id.select_epg,
                R.id.select_multiple_screen, R.id.ll_tv_auto_renew, R.id.iv_notifications, R.id.ll_movie_auto_renew,
                R.id.ll_series_auto_renew, R.id.select_catch_up, R.id.iv_radio, R.id.iv_file_download, R.id.iv_profile,
                R.id.iv_profile_re, R.id.iv_settings, R.id.select_live, R.id.select_movie);
        setLongClicks(kind -> new OneUiDateLongClickListener(this, kind));
        showAllSections();
        refreshAccount(new OneUiMovieCallback(this, 0));
        showSynced(new OneUiProgressTask(this, 2), new OneUiProgressTask(this, 3));
        startHome(new DispatchRunnable(this, 15), 26);
    }

    @Override
    protected void loadTotals() {
        new ActivityStatsLoader(this, 2).execute();
    }

    public static void showLoading(OneUIActivity activity) {
        showProgress(activity);
    }

    public void hideLoading() {
        hideProgress(this);
    }

    public final void updateSection(Boolean empty, String key, Boolean showViews) {
        showSection(empty, key, showViews);
    }

    public final void refreshLiveTv() {
        loadSection(0, new DateSyncCallback(this, 0));
    }

    public final void refreshMovies() {
        loadSection(1, new OneUiMovieCallback(this, 1));
    }

    public final void refreshSerials() {
        loadSection(2, new DateSyncCallback(this, 1));
    }

    public final boolean hasTvDate() {
        return hasLiveData(new OneUiActionHandler(this, 1));
    }
}
