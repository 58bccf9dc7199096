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
import app.ui.callbacks.GlossyCallback;
import app.ui.callbacks.GlossyLoginCallback;
import app.ui.callbacks.GlossyLongClickListener;
import app.ui.callbacks.GlossyMenuClickListener;
import app.ui.callbacks.GlossyProgressRunnable;
import app.ui.callbacks.GlossyUpdateCallback;
import app.util.AppUtils;
import catalog.SectionLoader;
import data.ApiClient;
import prefs.PrefsHelper;

/**
 * Home of an Xtream or 1-stream account in the Glossy theme (is_theme 1): the live TV, movies and series tiles with
 * their download state and dates, the screens built on live TV, the account and the settings.
 */
public class GlossyActivity extends ThemeHomeActivity {

    /** Read by the window-insets listener of this screen (MultiRegistryHandler kind 3). */
    public static final int defaultTab = 0;

    public ApiClient sharedPref;
    /** The same preferences helper as sharedPref, under the name the tile callbacks use. */
    public ApiClient sessionHelper;

    /** Progress of each section's download: its bar, the main-looper handler that steps it and its counter (0-100). */
    public ProgressBar pbLive, pbMovie, pbSeries;
    public final Handler handlerLive = new Handler(Looper.getMainLooper());
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSeries = new Handler(Looper.getMainLooper());
    public int progressLive = 0;
    public int progressMovie = 0;
    public int progressSeries = 0;

    @Override
    public final int F() {
        return R.layout.activity_themes_glossy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        sharedPref = new ApiClient(this);
        sessionHelper = sharedPref;
        initHome(sharedPref, 3);
        pbLive = findViewById(R.id.pb_live_tv);
        pbMovie = findViewById(R.id.pb_movie);
        pbSeries = findViewById(R.id.pb_serials);

        findViewById(R.id.select_movie).setOnClickListener(new GlossyMenuClickListener(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new GlossyMenuClickListener(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new GlossyMenuClickListener(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new GlossyMenuClickListener(this, 3));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new GlossyMenuClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new GlossyMenuClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new GlossyMenuClickListener(this, 6));
        findViewById(R.id.iv_notifications).setOnClickListener(new GlossyMenuClickListener(this, 7));
        findViewById(R.id.select_catch_up).setOnClickListener(new GlossyMenuClickListener(this, 8));
        findViewById(R.id.iv_radio).setOnClickListener(new GlossyMenuClickListener(this, 9));
        findViewById(R.id.iv_file_download).setOnClickListener(new GlossyMenuClickListener(this, 10));
        findViewById(R.id.iv_profile_re).setOnClickListener(new GlossyMenuClickListener(this, 11));
        findViewById(R.id.iv_profile).setOnClickListener(new GlossyMenuClickListener(this, 12));
        findViewById(R.id.iv_settings).setOnClickListener(new GlossyMenuClickListener(this, 13));
        findViewById(R.id.select_live).setOnClickListener(new GlossyMenuClickListener(this, 14));
        findViewById(R.id.select_live).setOnLongClickListener(new GlossyLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new GlossyLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new GlossyLongClickListener(this, 2));
        showAllSections();

        // Signs in again to refresh the account details (status, expiry, connections).
        if (NetworkUtils.isConnected(this)) {
            new RequestTask(new GlossyLoginCallback(this, 0), sharedPref.getServerUrl(), AppUtils.encodeCredentials(sharedPref.getUserName(), sharedPref.getPassword())).execute();
        }

        // One-shot flags raised by the data sync: the refreshed live list or series list is shown with its bar.
        if (AppConfig.lastErrorCode.equals("1")) {
            AppConfig.lastErrorCode = "0";
            pbLive.setVisibility(View.VISIBLE);
            progressLive = 0;
            pbLive.setProgress(0);
            setLiveOverlays(View.VISIBLE);
            handlerLive.postDelayed(new GlossyProgressRunnable(this, 1), 10);
        }
        if (AppConfig.lastStatusCode.equals("1")) {
            AppConfig.lastStatusCode = "0";
            pbSeries.setVisibility(View.VISIBLE);
            progressSeries = 0;
            pbSeries.setProgress(0);
            findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
            handlerSeries.postDelayed(new GlossyProgressRunnable(this, 2), 10);
        }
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
        if (canLoad(pbLive)) {
            new SectionLoader(this, new GlossyUpdateCallback(this, 0), 0).execute();
        }
    }

    public final void loadMovies() {
        if (canLoad(pbMovie)) {
            new SectionLoader(this, new GlossyLoginCallback(this, 1), 1).execute();
        }
    }

    public final void loadSeries() {
        if (canLoad(pbSeries)) {
            new SectionLoader(this, new GlossyUpdateCallback(this, 1), 2).execute();
        }
    }

    public final boolean isAccessAllowed() {
        return hasLiveData(new GlossyCallback(this, 0));
    }
}
