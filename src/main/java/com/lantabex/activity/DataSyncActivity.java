/*
 * Runs a three-step sync (live, movies, series) behind a progress screen, then returns home.
 * onCreate checks the network, stores the sync time and starts the chain. Each step either starts
 * a SyncStreamTask with code 0, 1 or 2 or falls straight through to the next step, ending in
 * finishSync. A step is skipped when its stored date is empty or its auto-update preference is
 * off. updateProgress drives the percentage text and the three step and line indicators.
 */
package com.lantabex.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import app.callbacks.SyncStreamTask;
import app.callbacks.InsetsPaddingListener;
import data.ApiClient;
import app.stream.parser.StreamAdapter;
import display.ThemeApplier;
import theme.ThemeUtils;
import androidx.core.view.ViewCompat;

import com.lantabex.R;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DataSyncActivity extends BaseActivity {

    /**
     * syncPrefs supplies the stored dates and the auto-update preferences, and syncHelper stores
     * the sync time.
     */
    public ApiClient syncPrefs;
    public StreamAdapter syncHelper;
    /** The same helpers under the names the sync task (SyncStreamTask) uses. */
    public ApiClient apiHelper;
    public StreamAdapter sharedPref;
    public ProgressBar progressBar;
    public TextView percentView;
    public TextView statusView;
    public View liveLineView;
    public View moviesLineView;
    public View seriesLineView;
    public View liveStepView;
    public View moviesStepView;
    public View seriesStepView;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int F() {
        return R.layout.activity_data_sync;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // Set a screen orientation to landscape
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(14));

        syncHelper = new StreamAdapter(this, 6);
        syncPrefs = new ApiClient(this);
        apiHelper = syncPrefs;
        sharedPref = syncHelper;

        percentView = findViewById(R.id.tv_sync_percent);
        statusView = findViewById(R.id.tv_sync_status);
        progressBar = findViewById(R.id.pb_sync);
        liveLineView = findViewById(R.id.view_line_live);
        moviesLineView = findViewById(R.id.view_line_movies);
        seriesLineView = findViewById(R.id.view_line_series);
        liveStepView = findViewById(R.id.view_step_live);
        moviesStepView = findViewById(R.id.view_step_movies);
        seriesStepView = findViewById(R.id.view_step_series);

        // Without a connection no step runs: a toast is shown and the app goes home.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), 0);
            ThemeUtils.goHome(this);
        } else {
            Calendar calendar = Calendar.getInstance();
            // Stores when this sync began under update_date, as day-month-year followed by 24-hour
            // time.
            syncHelper.saveString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime()));
            progressBar.setIndeterminate(true);
            // These two calls run back to back, so the preparing state at 5% is at once replaced
            // by the live step at 45%.
            updateProgress(5, 0, getString(R.string.sync_preparing));
            updateProgress(45, 1, getString(R.string.sync_live));
            // An empty date_tv skips live entirely. Otherwise auto_update_live, which is true when
            // unset, decides between starting a task and moving straight to movies.
            if (syncPrefs.getDate("date_tv").isEmpty()) {
                syncMovies();
            } else {
                if (((SharedPreferences) syncPrefs.sharedPreferences).getBoolean("auto_update_live", true)) {
                    // Once the task starts, this method returns without calling syncMovies, so the
                    // movies step waits for a later call.
                    new SyncStreamTask(this, 0).execute();
                } else {
                    syncMovies();
                }
            }
        }
    }

    /**
     * Same pattern as the live step, using date_movies, auto_update_movies and task code 1, and
     * leading on to syncSeries.
     */
    public final void syncMovies() {
        updateProgress(70, 2, getString(R.string.sync_movies));
        if (syncPrefs.getDate("date_movies").isEmpty()) {
            syncSeries();
        } else {
            if (((SharedPreferences) syncPrefs.sharedPreferences).getBoolean("auto_update_movies", true)) {
                new SyncStreamTask(this, 1).execute();
            } else {
                syncSeries();
            }
        }
    }

    /**
     * Last step: date_series and auto_update_series choose between task code 2 and finishSync.
     */
    public final void syncSeries() {
        updateProgress(90, 3, getString(R.string.sync_series));
        if (syncPrefs.getDate("date_series").isEmpty()) {
            finishSync();
        } else {
            if (((SharedPreferences) syncPrefs.sharedPreferences).getBoolean("auto_update_series", true)) {
                new SyncStreamTask(this, 2).execute();
            } else {
                finishSync();
            }
        }
    }

    public final void finishSync() {
        // Once the activity is finishing, the completion toast and the navigation home are
        // skipped.
        if (isFinishing()) {
            return;
        }
        updateProgress(100, 3, getString(R.string.sync_done));
        Toast.makeText(this, getString(R.string.sync_done), Toast.LENGTH_SHORT).show();
        ThemeUtils.goHome(this);
    }

    /**
     * Each indicator turns active once step reaches its index. Step 0 leaves all three inactive,
     * step 2 lights live and movies but not series, and step 3 lights all three; percent 70 is
     * shown as "70%".
     */
    public final void updateProgress(int percent, int step, String message) {
        statusView.setText(message);
        percentView.setText(percent + "%");
        liveLineView.setBackgroundResource(step >= 1 ? R.drawable.bg_sync_line_active : R.drawable.bg_sync_line_inactive);
        moviesLineView.setBackgroundResource(step >= 2 ? R.drawable.bg_sync_line_active : R.drawable.bg_sync_line_inactive);
        seriesLineView.setBackgroundResource(step >= 3 ? R.drawable.bg_sync_line_active : R.drawable.bg_sync_line_inactive);
        liveStepView.setBackgroundResource(step >= 1 ? R.drawable.bg_sync_step_active : R.drawable.bg_sync_step_inactive);
        moviesStepView.setBackgroundResource(step >= 2 ? R.drawable.bg_sync_step_active : R.drawable.bg_sync_step_inactive);
        seriesStepView.setBackgroundResource(step >= 3 ? R.drawable.bg_sync_step_active : R.drawable.bg_sync_step_inactive);
    }

    /**
     * Counts the top-level elements of a JSON array without building them. skipValue steps over
     * nested values whole, so [1,{"a":[2,3]},4] gives 3. Null, empty, non-array or malformed text
     * gives 0, through the early return or the caught IOException or IllegalStateException.
     */
    public static int getJsonSize(DataSyncActivity activity, String json) {
        if (json == null || json.isEmpty()) {
            return 0;
        }
        try (JsonReader reader = new JsonReader(new StringReader(json))) {
            int count = 0;
            reader.beginArray();
            while (reader.hasNext()) {
                reader.skipValue();
                count++;
            }
            reader.endArray();
            return count;
        } catch (IOException | IllegalStateException e) {
            return 0;
        }
    }
}
