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
import app.ui.callbacks.BlackPantherListener;
import app.ui.callbacks.BlackPantherLoginListener;
import app.ui.callbacks.BlackPantherLogoutCallback;
import app.ui.callbacks.BlackPantherLongClickListener;
import app.ui.callbacks.BlackPantherMenuClickListener;
import app.ui.callbacks.BlackPantherProgressTask;
import app.util.AppUtils;
import catalog.SectionLoader;
import data.ApiClient;
import prefs.PrefsHelper;

/**
 * Home of an Xtream or 1-stream account in the BlackPanther theme (is_theme 3): the live TV, movies and series tiles
 * with their download state and dates, the screens built on live TV, the account and the settings.
 */
public class BlackPantherActivity extends ThemeHomeActivity {

    /** Read by the window-insets listener of this screen (MultiRegistryHandler kind 1). */
    public static final int defaultTab = 0;

    public ApiClient prefs;
    /** The same preferences helper as prefs, under the name the tile callbacks use. */
    public ApiClient sharedPref;

    /** Progress of each section's download: its bar, the main-looper handler that steps it and its counter (0-100). */
    public ProgressBar liveProgress, movieProgress, serialsProgress;
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    public int liveProgressValue = 0;
    public int movieProgressValue = 0;
    public int serialsProgressValue = 0;

    @Override
    public final int F() {
        return R.layout.activity_themes_black_panther;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        prefs = new ApiClient(this);
        sharedPref = prefs;
        initHome(prefs, 1);
        liveProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);

        findViewById(R.id.select_live).setOnClickListener(new BlackPantherMenuClickListener(this, 0));
        findViewById(R.id.select_movie).setOnClickListener(new BlackPantherMenuClickListener(this, 1));
        findViewById(R.id.select_serials).setOnClickListener(new BlackPantherMenuClickListener(this, 2));
        findViewById(R.id.select_epg).setOnClickListener(new BlackPantherMenuClickListener(this, 3));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new BlackPantherMenuClickListener(this, 4));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new BlackPantherMenuClickListener(this, 5));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new BlackPantherMenuClickListener(this, 6));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new BlackPantherMenuClickListener(this, 7));
        findViewById(R.id.iv_notifications).setOnClickListener(new BlackPantherMenuClickListener(this, 8));
        findViewById(R.id.select_catch_up).setOnClickListener(new BlackPantherMenuClickListener(this, 9));
        findViewById(R.id.iv_radio).setOnClickListener(new BlackPantherMenuClickListener(this, 10));
        findViewById(R.id.iv_file_download).setOnClickListener(new BlackPantherMenuClickListener(this, 11));
        findViewById(R.id.iv_profile).setOnClickListener(new BlackPantherMenuClickListener(this, 12));
        findViewById(R.id.iv_profile_re).setOnClickListener(new BlackPantherMenuClickListener(this, 13));
        findViewById(R.id.iv_settings).setOnClickListener(new BlackPantherMenuClickListener(this, 14));
        findViewById(R.id.select_live).setOnLongClickListener(new BlackPantherLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new BlackPantherLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new BlackPantherLongClickListener(this, 2));
        showAllSections();

        // Signs in again to refresh the account details (status, expiry, connections).
        if (NetworkUtils.isConnected(this)) {
            new RequestTask(new BlackPantherLoginListener(this, 0), prefs.getServerUrl(), AppUtils.encodeCredentials(prefs.getUserName(), prefs.getPassword())).execute();
        }

        // One-shot flags raised by the data sync: the refreshed live list or series list is shown with its bar.
        if (AppConfig.lastErrorCode.equals("1")) {
            AppConfig.lastErrorCode = "0";
            liveProgress.setVisibility(View.VISIBLE);
            liveProgressValue = 0;
            liveProgress.setProgress(0);
            setLiveOverlays(View.VISIBLE);
            liveHandler.postDelayed(new BlackPantherProgressTask(this, 1), 10);
        }
        if (AppConfig.lastStatusCode.equals("1")) {
            AppConfig.lastStatusCode = "0";
            serialsProgress.setVisibility(View.VISIBLE);
            serialsProgressValue = 0;
            serialsProgress.setProgress(0);
            findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
            serialsHandler.postDelayed(new BlackPantherProgressTask(this, 2), 10);
        }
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
        if (canLoad(liveProgress)) {
            new SectionLoader(this, new BlackPantherListener(this, 0), 0).execute();
        }
    }

    public final void loadMovies() {
        if (canLoad(movieProgress)) {
            new SectionLoader(this, new BlackPantherLoginListener(this, 1), 1).execute();
        }
    }

    public final void loadSerials() {
        if (canLoad(serialsProgress)) {
            new SectionLoader(this, new BlackPantherListener(this, 1), 2).execute();
        }
    }

    public final boolean isTvDataAvailable() {
        return hasLiveData(new BlackPantherLogoutCallback(this, 1));
    }
}
