package com.lantabex.activity.ui;

import android.os.Bundle;

import com.lantabex.R;

import app.callbacks.DispatchRunnable;
import app.ui.callbacks.ActivityStatsLoader;
import app.ui.callbacks.HalloweenClickListener;
import app.ui.callbacks.HalloweenDialogListener;

/**
 * Home of an Xtream or 1-stream account in the Halloween theme (is_theme 5): the live TV, movies and series tiles with
 * their download state, totals and dates, the screens built on live TV, the account and the settings.
 */
public class HalloweenActivity extends ThemeHomeActivity {

    /** Read by the window-insets listener of this screen (MultiRegistryHandler kind 4). */
    public static final int defaultTab = 0;

    @Override
    public final int F() {
        return R.layout.activity_themes_home;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHome(4);
        setClicks(kind -> new HalloweenClickListener(this, kind), R.id.select_serials, R.id.select_epg,
                R.id.select_multiple_screen, R.id.ll_tv_auto_renew, R.id.ll_movie_auto_renew, R.id.ll_series_auto_renew,
                R.id.iv_notifications, R.id.select_catch_up, R.id.iv_radio, R.id.iv_file_download, R.id.iv_profile,
                R.id.iv_profile_re, R.id.iv_settings, R.id.select_live, R.id.select_movie);
        showAllSections();
        refreshAccount(new SectionResult(this, 3));
        showSynced(new Step(this, 0, 100, true), new Step(this, 2, 100, true));
        startHome(new DispatchRunnable(this, 14), 24);
    }

    @Override
    protected void loadTotals() {
        new ActivityStatsLoader(this, 1).execute();
    }

    public final boolean isLiveLoaded() {
        return hasLiveData(new HalloweenDialogListener(this, 0));
    }
}
