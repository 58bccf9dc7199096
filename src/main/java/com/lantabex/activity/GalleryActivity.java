/*
 * Shows a staggered grid of the images held in imageList, which setEmpty either reveals or
 * replaces with the empty view. A load runs only when a network is connected, built with
 * ActivityHolder kind 4; offline, errorMessage is set first and setEmpty runs at once, so the
 * message reaches the empty row. imageList and errorMessage are the state the load and setEmpty
 * share, and setEmpty must come after the list is filled, since it reads only whether the list is
 * empty.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lantabex.R;

import java.util.ArrayList;

import app.catalog.DataLoadTask;
import app.holder.ActivityHolder;
import display.ThemeApplier;
import theme.ThemeUtils;

/**
 * The images of a movie from TMDB (extra tmdb_id): its backdrops, then its posters, loaded by DataLoadTask kind 4.
 */
public class GalleryActivity extends BaseActivity {

    /**
     * Nothing in this class adds to it; setEmpty only checks whether it holds anything.
     */
    public final ArrayList imageList = new ArrayList();
    public RecyclerView recyclerView;
    public FrameLayout emptyLayout;
    public ProgressBar progressBar;
    /**
     * Only the offline path sets it here; setEmpty puts it in the subtitle of the empty row.
     */
    public String errorMessage = "";

    @Override
    public final int F() {
        return R.layout.activity_gallery;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new ClickActionListener(this, 15));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.rv);
        emptyLayout = findViewById(R.id.fl_empty);
        progressBar = findViewById(R.id.pb);
        // Five columns on a TV box, four elsewhere, scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(DeviceUtils.isTvBox(this) ? 5 : 4,
                StaggeredGridLayoutManager.VERTICAL));

        // Offline, no task starts and setEmpty runs right away with the message set.
        if (NetworkUtils.isConnected(this)) {
            new DataLoadTask(this, getIntent().getStringExtra("tmdb_id"), new ActivityHolder(this, 4)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_connected);
            setEmpty();
        }
    }

    /** Shows the images, or the empty view with errorMessage when there are none. */
    public final void setEmpty() {
        // The progress bar is hidden whether images arrived or not.
        progressBar.setVisibility(View.GONE);
        if (!imageList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps a second call from stacking another empty row.
        emptyLayout.removeAllViews();
        View emptyView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty_msg_sub)).setText(errorMessage);
        emptyLayout.addView(emptyView);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events act and are consumed: Back closes the screen, Home goes to
        // ThemeUtils.goHome.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
