package com.lantabex.activity.ui;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.lantabex.R;

import app.callbacks.DispatchRunnable;
import app.catalog.RequestTask;
import app.config.AppConfig;
import app.ui.callbacks.ActivityStatsLoader;
import app.ui.callbacks.RamadanClickListener;
import app.ui.callbacks.RamadanDialogListener;
import app.ui.callbacks.RamadanLongClickListener;
import app.util.AppUtils;
import catalog.SectionLoader;
import data.ApiClient;
import listeners.LoginCallback;
import listeners.ResultCallback;
import model.Credentials;
import model.LoginCredentials;
import prefs.PrefsHelper;

/**
 * Home of an Xtream or 1-stream account in the Ramadan theme (is_theme 7): the live TV, movies and series tiles with
 * their download state, totals and dates, the screens built on live TV, the account and the settings.
 */
public class RamadanActivity extends ThemeHomeActivity {

    /** Read by the window-insets listener of this screen (MultiRegistryHandler kind 8). */
    public static final int defaultTab = 0;

    public ApiClient sharedPref;

    /** Progress of each section's download: its bar, the main-looper handler that steps it and its counter (0-100). */
    public ProgressBar liveProgressBar, movieProgressBar, serialsProgressBar;
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    public final int[] progress = new int[3];
    public ProgressBar[] bars;
    public final Handler[] handlers = {liveHandler, movieHandler, serialsHandler};

    @Override
    public final int F() {
        return R.layout.activity_themes_ramadan;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        sharedPref = new ApiClient(this);
        initHome(sharedPref, 8);
        liveProgressBar = findViewById(R.id.pb_live_tv);
        movieProgressBar = findViewById(R.id.pb_movie);
        serialsProgressBar = findViewById(R.id.pb_serials);
        bars = new ProgressBar[]{liveProgressBar, movieProgressBar, serialsProgressBar};

        findViewById(R.id.select_movie).setOnClickListener(new RamadanClickListener(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new RamadanClickListener(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new RamadanClickListener(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new RamadanClickListener(this, 3));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new RamadanClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new RamadanClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new RamadanClickListener(this, 6));
        findViewById(R.id.iv_notifications).setOnClickListener(new RamadanClickListener(this, 7));
        findViewById(R.id.select_catch_up).setOnClickListener(new RamadanClickListener(this, 8));
        findViewById(R.id.iv_radio).setOnClickListener(new RamadanClickListener(this, 9));
        findViewById(R.id.iv_file_download).setOnClickListener(new RamadanClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new RamadanClickListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new RamadanClickListener(this, 12));
        findViewById(R.id.iv_settings).setOnClickListener(new RamadanClickListener(this, 13));
        findViewById(R.id.select_live).setOnClickListener(new RamadanClickListener(this, 14));
        findViewById(R.id.select_live).setOnLongClickListener(new RamadanLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new RamadanLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new RamadanLongClickListener(this, 2));
        showAllSections();

        // Signs in again to refresh the account details (status, expiry, connections).
        if (NetworkUtils.isConnected(this)) {
            new RequestTask(new SectionResult(this, 3), sharedPref.getServerUrl(), AppUtils.encodeCredentials(sharedPref.getUserName(), sharedPref.getPassword())).execute();
        }

        // One-shot flags raised by the data sync: the refreshed live list or series list is shown with its bar.
        if (AppConfig.lastErrorCode.equals("1")) {
            AppConfig.lastErrorCode = "0";
            liveProgressBar.setVisibility(View.VISIBLE);
            progress[0] = 0;
            liveProgressBar.setProgress(0);
            setLiveOverlays(View.VISIBLE);
            liveHandler.postDelayed(new Step(this, 0, 100, true), 10);
        }
        if (AppConfig.lastStatusCode.equals("1")) {
            AppConfig.lastStatusCode = "0";
            serialsProgressBar.setVisibility(View.VISIBLE);
            progress[2] = 0;
            serialsProgressBar.setProgress(0);
            findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
            serialsHandler.postDelayed(new Step(this, 2, 100, true), 10);
        }
        startHome(new DispatchRunnable(this, 17), 28);
    }

    @Override
    protected void loadTotals() {
        new ActivityStatsLoader(this, 4).execute();
    }

    public static void showLoading(RamadanActivity activity) {
        showProgress(activity);
    }

    public static void hideLoading(RamadanActivity activity) {
        hideProgress(activity);
    }

    public final void updateSection(Boolean empty, String key, Boolean showViews) {
        showSection(empty, key, showViews);
    }

    public final void loadLiveData() {
        if (canLoad(liveProgressBar)) {
            new SectionLoader(this, new SectionResult(this, 0), 0).execute();
        }
    }

    public final void loadMovieData() {
        if (canLoad(movieProgressBar)) {
            new SectionLoader(this, new SectionResult(this, 1), 1).execute();
        }
    }

    public final void loadSeriesData() {
        if (canLoad(serialsProgressBar)) {
            new SectionLoader(this, new SectionResult(this, 2), 2).execute();
        }
    }

    public final boolean isLiveLoaded() {
        return hasLiveData(new RamadanDialogListener(this, 0));
    }

    /**
     * Result of a section download (kind 0 live TV, 1 movies, 2 series) and of the sign-in on open (kind 3). While a
     * download runs its bar goes to 50; once the lists are stored it goes on to 100, the tile is uncovered and the
     * section shows its new date.
     */
    public static final class SectionResult implements ResultCallback, LoginCallback {
        public final RamadanActivity activity;
        public final int kind;

        public SectionResult(RamadanActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onStart() {
            if (kind == 3) {
                return;
            }
            RamadanActivity.showLoading(activity);
            activity.setCovered(kind, View.VISIBLE);
            activity.bars[kind].setVisibility(View.VISIBLE);
            activity.progress[kind] = 0;
            activity.bars[kind].setProgress(0);
            activity.handlers[kind].postDelayed(new Step(activity, kind, 50, false), 20);
        }

        @Override
        public void onEnd(String status, String message) {
            if (activity.isFinishing()) {
                return;
            }
            RamadanActivity.hideLoading(activity);
            String key = KEYS[kind];
            if (status.equals("1")) {
                activity.handlers[kind].postDelayed(new Step(activity, kind, 100, false), 10);
                activity.sharedPref.saveDate(key);
                activity.updateSection(PrefsHelper.readFlag(activity.sharedPref, key), key, FALSE);
                Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            } else {
                activity.sharedPref.removeDate(key);
                activity.updateSection(PrefsHelper.readFlag(activity.sharedPref, key), key, TRUE);
                activity.bars[kind].setVisibility(View.GONE);
                if (status.equals("3")) {
                    Toasty.makeText(activity, TRUE, message, Toast.LENGTH_SHORT);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onLoginEnd(String status, LoginCredentials account, Credentials server, String allowedFormats) {
            if (!activity.isFinishing() && status.equals("1")) {
                activity.sharedPref.setLoginDetails(account, server);
                activity.sharedPref.editor.putBoolean("islogged", true).apply();
            }
        }
    }

    /**
     * One step of a section's bar every 10 ms (20 ms below 50) up to limit; at 99 the bar and the tile covers go.
     * With refreshDate each step also stores the section's date, as after a data sync.
     */
    public static final class Step implements Runnable {
        public final RamadanActivity activity;
        public final int kind;
        public final int limit;
        public final boolean refreshDate;

        public Step(RamadanActivity activity, int kind, int limit, boolean refreshDate) {
            this.activity = activity;
            this.kind = kind;
            this.limit = limit;
            this.refreshDate = refreshDate;
        }

        @Override
        public void run() {
            if (activity.progress[kind] >= limit) {
                return;
            }
            int value = ++activity.progress[kind];
            activity.bars[kind].setProgress(value);
            if (value == 99) {
                activity.setCovered(kind, View.GONE);
                activity.bars[kind].setVisibility(View.GONE);
            }
            if (refreshDate) {
                activity.sharedPref.saveDate(KEYS[kind]);
                activity.updateSection(PrefsHelper.readFlag(activity.sharedPref, KEYS[kind]), KEYS[kind], FALSE);
            }
            activity.handlers[kind].postDelayed(this, limit == 50 ? 20 : 10);
        }
    }

    private static final String[] KEYS = {"date_tv", "date_movies", "date_series"};

    /** Covers (VISIBLE) or uncovers (GONE) the tiles of a section: live TV covers the screens built on it too. */
    public final void setCovered(int kind, int visibility) {
        if (kind == 0) {
            setLiveOverlays(visibility);
        } else {
            findViewById(kind == 1 ? R.id.vw_movie : R.id.vw_serials).setVisibility(visibility);
        }
    }
}
