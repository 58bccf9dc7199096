package com.lantabex.activity.ui;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.lantabex.R;

import app.callbacks.DispatchRunnable;
import app.ui.callbacks.BlackPantherListener;
import app.ui.callbacks.BlackPantherLoginListener;
import app.ui.callbacks.BlackPantherLogoutCallback;
import app.ui.callbacks.BlackPantherLongClickListener;
import app.ui.callbacks.BlackPantherMenuClickListener;
import app.ui.callbacks.BlackPantherProgressTask;

/**
 * Home of an Xtream or 1-stream account in the BlackPanther theme (is_theme 3): the live TV, movies and series tiles
 * with their download state and dates, the screens built on live TV, the account and the settings.
 */
public class BlackPantherActivity extends ThemeHomeActivity {

    /** Read by the window-insets listener of this screen (MultiRegistryHandler kind 1). */
    public static final int defaultTab = 0;

    /** Each section's download bar and its counter (0-100), under the names the callbacks use. */
    public ProgressBar liveProgress, movieProgress, serialsProgress;
    public int liveProgressValue = 0;
    public int movieProgressValue = 0;
    public int serialsProgressValue = 0;

    @Override
    public final int F() {
        return R.layout.activity_themes_home;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHome(1);
        liveProgress = bars[0];
        movieProgress = bars[1];
        serialsProgress = bars[2];
        setClicks(kind -> new BlackPantherMenuClickListener(this, kind), R.id.select_live, R.id.select_movie,
                R.id.select_serials, R.id.select_epg, R.id.select_multiple_screen, R.id.ll_tv_auto_renew,
                R.id.ll_movie_auto_renew, R.id.ll_series_auto_renew, R.id.iv_notifications, R.id.select_catch_up,
                R.id.iv_radio, R.id.iv_file_download, R.id.iv_profile, R.id.iv_profile_re, R.id.iv_settings);
        setLongClicks(kind -> new BlackPantherLongClickListener(this, kind));
        showAllSections();
        refreshAccount(new BlackPantherLoginListener(this, 0));
        showSynced(new BlackPantherProgressTask(this, 1), new BlackPantherProgressTask(this, 2));
        startHome(new DispatchRunnable(this, 12), 21);
    }

    public static void showDialog(BlackPantherActivity activity) {
        showProgress(activity);
    }

    public static void dismissDialog(BlackPantherActivity activity) {
        hideProgress(activity);
    }

    public final void updateSectionDate(Boolean empty, String key, Boolean showViews) {
        showSection(empty, key, showViews);
    }

    public final void loadLiveTv() {
        loadSection(0, new BlackPantherListener(this, 0));
    }

    public final void loadMovies() {
        loadSection(1, new BlackPantherLoginListener(this, 1));
    }

    public final void loadSerials() {
        loadSection(2, new BlackPantherListener(this, 1));
    }

    public final boolean isTvDataAvailable() {
        return hasLiveData(new BlackPantherLogoutCallback(this, 1));
    }
}
