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
import app.ui.callbacks.DateSyncCallback;
import app.ui.callbacks.OneUIClickListener;
import app.ui.callbacks.OneUiActionHandler;
import app.ui.callbacks.OneUiDateLongClickListener;
import app.ui.callbacks.OneUiMovieCallback;
import app.ui.callbacks.OneUiProgressTask;
import app.util.AppUtils;
import catalog.SectionLoader;
import data.ApiClient;
import prefs.PrefsHelper;

/**
 * Home of an Xtream or 1-stream account in the OneUI theme (is_theme 0): the live TV, movies and series tiles with
 * their download state, totals and dates, the screens built on live TV, the account and the settings.
 */
public class OneUIActivity extends ThemeHomeActivity {

    /** Read by the window-insets listener of this screen (MultiRegistryHandler kind 6). */
    public static final int defaultTab = 0;

    public ApiClient prefs;

    /** Progress of each section's download: its bar, the main-looper handler that steps it and its counter (0-100). */
    public ProgressBar liveProgress, movieProgress, serialsProgress;
    /** The series bar under the name the download callbacks use. */
    public ProgressBar seriesProgress;
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = serialsHandler;
    public int liveProgressCount = 0;
    public int movieProgressCount = 0;
    public int serialsProgressCount = 0;

    @Override
    public final int F() {
        return R.layout.activity_themes_one_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        prefs = new ApiClient(this);
        initHome(prefs, 6);
        liveProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);
        seriesProgress = serialsProgress;

        findViewById(R.id.select_serials).setOnClickListener(new OneUIClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new OneUIClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new OneUIClickListener(this, 2));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new OneUIClickListener(this, 3));
        findViewById(R.id.iv_notifications).setOnClickListener(new OneUIClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new OneUIClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new OneUIClickListener(this, 6));
        findViewById(R.id.select_catch_up).setOnClickListener(new OneUIClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new OneUIClickListener(this, 8));
        findViewById(R.id.iv_file_download).setOnClickListener(new OneUIClickListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new OneUIClickListener(this, 10));
        findViewById(R.id.iv_profile_re).setOnClickListener(new OneUIClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new OneUIClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new OneUIClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new OneUIClickListener(this, 14));
        findViewById(R.id.select_live).setOnLongClickListener(new OneUiDateLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new OneUiDateLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new OneUiDateLongClickListener(this, 2));
        showAllSections();

        // Signs in again to refresh the account details (status, expiry, connections).
        if (NetworkUtils.isConnected(this)) {
            new RequestTask(new OneUiMovieCallback(this, 0), prefs.getServerUrl(), AppUtils.encodeCredentials(prefs.getUserName(), prefs.getPassword())).execute();
        }

        // One-shot flags raised by the data sync: the refreshed live list or series list is shown with its bar.
        if (AppConfig.lastErrorCode.equals("1")) {
            AppConfig.lastErrorCode = "0";
            liveProgress.setVisibility(View.VISIBLE);
            liveProgressCount = 0;
            liveProgress.setProgress(0);
            setLiveOverlays(View.VISIBLE);
            liveHandler.postDelayed(new OneUiProgressTask(this, 2), 10);
        }
        if (AppConfig.lastStatusCode.equals("1")) {
            AppConfig.lastStatusCode = "0";
            serialsProgress.setVisibility(View.VISIBLE);
            serialsProgressCount = 0;
            serialsProgress.setProgress(0);
            findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
            serialsHandler.postDelayed(new OneUiProgressTask(this, 3), 10);
        }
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
        if (canLoad(liveProgress)) {
            new SectionLoader(this, new DateSyncCallback(this, 0), 0).execute();
        }
    }

    public final void refreshMovies() {
        if (canLoad(movieProgress)) {
            new SectionLoader(this, new OneUiMovieCallback(this, 1), 1).execute();
        }
    }

    public final void refreshSerials() {
        if (canLoad(serialsProgress)) {
            new SectionLoader(this, new DateSyncCallback(this, 1), 2).execute();
        }
    }

    public final boolean hasTvDate() {
        return hasLiveData(new OneUiActionHandler(this, 1));
    }
}
