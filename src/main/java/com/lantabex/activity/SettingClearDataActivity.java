/*
 * Shows a two-column grid of data-clearing actions: one cache entry labelled with the combined
 * size of the internal and external cache folders, plus five more entries for the "one_ui" and
 * "stream" login types. onCreate measures the cache once and then calls refreshItems, which builds
 * the list and attaches the adapter. The adapter's dispatcher is created with this activity.
 * clearData shows the progress dialog and passes the title and message to a TaskRunner half a
 * second later on the main thread. The database helper opened in onCreate is closed in onDestroy.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import app.ui.list.MultiTypeAdapter;

import app.callbacks.InsetsPaddingListener;

import data.ApiClient;

import app.playback.session.SessionDispatcher;

import display.ThemeApplier;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import model.MenuItem2;

import app.dispatch2.TaskRunner;

import theme.ThemeUtils;

public class SettingClearDataActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ApiClient prefs;
    public ArrayList<MenuItem2> items;
    public MultiTypeAdapter adapter;
    public Boolean isTvBox;
    public String cacheSize;
    public AppDatabaseHelper databaseHelper;
    public ProgressDialog progressDialog;
    public Boolean channelsCleared = false;
    public Boolean moviesCleared = false;
    public Boolean seriesCleared = false;
    public Boolean moviePlaybackCleared = false;
    public Boolean episodePlaybackCleared = false;

    public static final int NONE = 0;

    @Override
    public final int F() {
        return R.layout.activity_setting_clear_data;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate, so it is set ahead of any layout work.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(16));

        d_2.r(this);
        d_2.s(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        // Kept in a field because refreshItems checks it again when it decides whether the grid
        // takes focus.
        isTvBox = DeviceUtils.isTvBox(this);
        findViewById(R.id.iv_back_page).setOnClickListener(new ClickActionListener(this, 22));
        if (Boolean.TRUE.equals(isTvBox)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        prefs = new ApiClient(this);
        databaseHelper = new AppDatabaseHelper(this);
        progressDialog = new ProgressDialog(this);
        items = new ArrayList<>();

        recyclerView = findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);

        try {
            // A null external cache adds 0, because folderSize catches the resulting exception
            // itself and returns what it had counted.
            long folderSize = folderSize(getCacheDir()) + folderSize(getExternalCacheDir());
            cacheSize = FormatUtils.formatFileSize(folderSize);
        } catch (Exception e) {
            // Fallback label used if measuring or formatting throws.
            cacheSize = "0 MB";
        }

        refreshItems();
    }

    /**
     * Recursively adds the byte length of every regular file under directory. Example: files of
     * 100 and 250 bytes plus a subfolder holding 50 bytes give 400. Any exception, including a
     * null directory or a null listing, ends the walk and returns the bytes counted up to that
     * point.
     */
    public static long folderSize(File directory) {
        long length = 0;
        try {
            for (File file : Objects.requireNonNull(directory.listFiles())) {
                if (file != null && file.isDirectory()) {
                    length = length + folderSize(file);
                } else if (file != null && file.isFile()) {
                    length = length + file.length();
                }
            }
        } catch (Exception e) {
            // Keep the size counted so far
        }
        return length;
    }

    public final void clearData(String title, String msg) {
        // An empty title does nothing: no dialog is shown and no task is posted.
        if (title.isEmpty()) return;
        progressDialog.show();
        // The dialog is shown first and the TaskRunner runs on the main looper 500 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(
                new TaskRunner(this, title, msg, 19), 500);
    }

    public final void refreshItems() {
        // Clearing first means a repeat call rebuilds the list, for example with a new cache size,
        // without duplicating entries.
        if (!items.isEmpty()) items.clear();
        items.add(new MenuItem2(getResources().getString(R.string.clear_cache) + " " + cacheSize, R.drawable.ic_clean_code));
        // Only these two login types get the five extra trash entries, six items in all. Any other
        // type shows the cache entry alone.
        if (prefs.getLoginType().equals("one_ui") ||
                prefs.getLoginType().equals("stream")) {
            items.add(new MenuItem2(
                    getResources().getString(R.string.clear_channels),
                    R.drawable.ic_trash));
            items.add(new MenuItem2(
                    getResources().getString(R.string.clear_movies),
                    R.drawable.ic_trash));
            items.add(new MenuItem2(
                    getResources().getString(R.string.clear_series),
                    R.drawable.ic_trash));
            items.add(new MenuItem2(
                    getResources().getString(R.string.clear_playback_movies),
                    R.drawable.ic_trash));
            items.add(new MenuItem2(
                    getResources().getString(R.string.clear_playback_episodes),
                    R.drawable.ic_trash));
        }


        // The adapter is built once around the same items list. Later calls change that list in
        // place and notify the adapter instead of replacing it.
        if (adapter == null) {
            adapter = new MultiTypeAdapter(NONE, items, new SessionDispatcher(this, 21));
            recyclerView.setAdapter(adapter);
            if (Boolean.TRUE.equals(isTvBox)) {
                // On a TV box the back icon is hidden, so the grid is given initial focus.
                recyclerView.requestFocus();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        // Errors from close are ignored so that super.onDestroy still runs.
        try {
            databaseHelper.close();
        } catch (Exception e) {
            // Do Nothing
        }
        super.onDestroy();
    }
}
