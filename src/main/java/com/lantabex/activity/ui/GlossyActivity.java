package com.lantabex.activity.ui;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.lantabex.R;

import app.callbacks.DispatchRunnable;
import app.ui.callbacks.GlossyCallback;
import app.ui.callbacks.GlossyLoginCallback;
import app.ui.callbacks.GlossyLongClickListener;
import app.ui.callbacks.GlossyMenuClickListener;
import app.ui.callbacks.GlossyProgressRunnable;
import app.ui.callbacks.GlossyUpdateCallback;

/**
 * Home of an Xtream or 1-stream account in the Glossy theme (is_theme 1): the live TV, movies and series tiles with
 * their download state and dates, the screens built on live TV, the account and the settings.
 */
public class GlossyActivity extends ThemeHomeActivity {

    /** Read by the window-insets listener of this screen (MultiRegistryHandler kind 3). */
    public static final int defaultTab = 0;

    /** Each section's download bar and its counter (0-100), under the names the callbacks use. */
    public ProgressBar pbLive, pbMovie, pbSeries;
    public int progressLive = 0;
    public int progressMovie = 0;
    public int progressSeries = 0;

    @Override
    public final int F() {
        return R.layout.activity_themes_home;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHome(3);
        pbLive = bars[0];
        pbMovie = bars[1];
        pbSeries = bars[2];
        setClicks(kind -> new GlossyMenuClickListener(this, kind), R.id.select_movie, R.id.select_serials,
                R.id.select_epg, R.id.select_multiple_screen, R.id.ll_tv_auto_renew, R.id.ll_movie_auto_renew,
                R.id.ll_series_auto_renew, R.id.iv_notifications, R.id.select_catch_up, R.id.iv_radio,
                R.id.iv_file_download, R.id.iv_profile_re, R.id.iv_profile, R.id.iv_settings, R.id.select_live);
        setLongClicks(kind -> new GlossyLongClickListener(this, kind));
        showAllSections();
        refreshAccount(new GlossyLoginCallback(this, 0));
        showSynced(new GlossyProgressRunnable(this, 1), new GlossyProgressRunnable(this, 2));
        startHome(new DispatchRunnable(this, 13), 23);
    }

    public static void beginLoading(GlossyActivity activity) {
        showProgress(activity);
    }

    public static void endLoading(GlossyActivity activity) {
        hideProgress(activity);
    }

    public final void updateStatus(Boolean empty, String key, Boolean showViews) {
        showSection(empty, key, showViews);
    }

    public final void loadLiveTv() {
        loadSection(0, new GlossyUpdateCallback(this, 0));
    }

    public final void loadMovies() {
        loadSection(1, new GlossyLoginCallback(this, 1));
    }

    public final void loadSeries() {
        loadSection(2, new GlossyUpdateCallback(this, 1));
    }

    public final boolean isAccessAllowed() {
        return hasLiveData(new GlossyCallback(this, 0));
    }
}
