package com.lantabex.activity.ui;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.nemosofts.utils.NetworkUtils;

import com.lantabex.R;

import app.callbacks.DispatchRunnable;
import app.catalog.RequestTask;
import app.config.AppConfig;
import app.ui.callbacks.ActivityStatsLoader;
import app.ui.callbacks.PlayBoxCallback;
import app.ui.callbacks.PlayBoxClickListener;
import app.ui.callbacks.PlayBoxLoginCallback;
import app.ui.callbacks.PlayBoxLongClickListener;
import app.ui.callbacks.PlayBoxUpdateCallback;
import app.ui.callbacks.ProgressRunnable;
import app.util.AppUtils;
import catalog.SectionLoader;
import data.ApiClient;
import prefs.PrefsHelper;

/**
 * Home of an Xtream or 1-stream account in the PlayBox theme (is_theme 2): the live TV, movies and series tiles with
 * their download state, totals and dates, the screens built on live TV, the account and the settings.
 */
public class PlayBoxActivity extends ThemeHomeActivity {

    /** Read by the window-insets listener of this screen (MultiRegistryHandler kind 7). */
    public static final int defaultTab = 0;

    public ApiClient prefs;
    /** The same preferences helper as prefs, under the names the other callbacks use. */
    public ApiClient sharedPref, sessionHelper;

    /** Progress of each section's download: its bar, the main-looper handler that steps it and its counter (0-100). */
    public ProgressBar pbLive, pbMovie, pbSeries;
    /** The same bars under the names the finishing steps (ProgressRunnable) use. */
    public ProgressBar liveProgressBar, movieProgressBar, seriesProgressBar;
    public final Handler handlerLive = new Handler(Looper.getMainLooper());
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSeries = new Handler(Looper.getMainLooper());
    public final Handler liveHandler = handlerLive, movieHandler = handlerMovie, seriesHandler = handlerSeries;
    public int liveProgress = 0;
    public int movieProgress = 0;
    public int seriesProgress = 0;

    @Override
    public final int F() {
        return R.layout.activity_themes_play_box;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        prefs = new ApiClient(this);
        sharedPref = prefs;
        sessionHelper = prefs;
        initHome(prefs, 7);
        pbLive = findViewById(R.id.pb_live_tv);
        pbMovie = findViewById(R.id.pb_movie);
        pbSeries = findViewById(R.id.pb_serials);
        liveProgressBar = pbLive;
        movieProgressBar = pbMovie;
        seriesProgressBar = pbSeries;

        findViewById(R.id.select_movie).setOnClickListener(new PlayBoxClickListener(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new PlayBoxClickListener(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new PlayBoxClickListener(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new PlayBoxClickListener(this, 3));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new PlayBoxClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new PlayBoxClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new PlayBoxClickListener(this, 6));
        findViewById(R.id.iv_notifications).setOnClickListener(new PlayBoxClickListener(this, 7));
        findViewById(R.id.select_catch_up).setOnClickListener(new PlayBoxClickListener(this, 8));
        findViewById(R.id.iv_radio).setOnClickListener(new PlayBoxClickListener(this, 9));
        findViewById(R.id.iv_file_download).setOnClickListener(new PlayBoxClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new PlayBoxClickListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new PlayBoxClickListener(this, 12));
        findViewById(R.id.iv_settings).setOnClickListener(new PlayBoxClickListener(this, 13));
        findViewById(R.id.select_live).setOnClickListener(new PlayBoxClickListener(this, 14));
        findViewById(R.id.select_live).setOnLongClickListener(new PlayBoxLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new PlayBoxLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new PlayBoxLongClickListener(this, 2));
        showAllSections();

        // Signs in again to refresh the account details (status, expiry, connections).
        if (NetworkUtils.isConnected(this)) {
            new RequestTask(new PlayBoxLoginCallback(this, 0), prefs.getServerUrl(), AppUtils.encodeCredentials(prefs.getUserName(), prefs.getPassword())).execute();
        }

        // One-shot flags raised by the data sync: the refreshed live list or series list is shown with its bar.
        if (AppConfig.lastErrorCode.equals("1")) {
            AppConfig.lastErrorCode = "0";
            pbLive.setVisibility(View.VISIBLE);
            liveProgress = 0;
            pbLive.setProgress(0);
            setLiveOverlays(View.VISIBLE);
            handlerLive.postDelayed(new ProgressRunnable(this, 2), 10);
        }
        if (AppConfig.lastStatusCode.equals("1")) {
            AppConfig.lastStatusCode = "0";
            pbSeries.setVisibility(View.VISIBLE);
            seriesProgress = 0;
            pbSeries.setProgress(0);
            findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
            handlerSeries.postDelayed(new ProgressRunnable(this, 3), 10);
        }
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
        if (canLoad(pbLive)) {
            new SectionLoader(this, new PlayBoxUpdateCallback(this, 0), 0).execute();
        }
    }

    public final void loadMovies() {
        if (canLoad(pbMovie)) {
            new SectionLoader(this, new PlayBoxLoginCallback(this, 1), 1).execute();
        }
    }

    public final void loadSeries() {
        if (canLoad(pbSeries)) {
            new SectionLoader(this, new PlayBoxUpdateCallback(this, 1), 2).execute();
        }
    }

    public final boolean checkLiveData() {
        return hasLiveData(new PlayBoxCallback(this, 0));
    }
}
