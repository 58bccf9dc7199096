/*
 * Lists the downloaded movies and episodes in a grid, read once from the database when the screen
 * is created, and shows an empty message when there are none. Taps and long presses go to the
 * adapter and its holder.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import java.util.ArrayList;

import app.holder.ActivityHolder;
import app.ui.list.DownloadAdapter;
import display.ThemeApplier;
import theme.ThemeUtils;

/**
 * The downloaded movies and episodes (tables download_movie and download_episode): a tap plays one in
 * ExoPlayerActivity (player_type "download", which decrypts it), a long press deletes it.
 */
public class DownloadActivity extends BaseActivity {

    /**
     * Movies come first, then episodes, in the order the database returns them.
     */
    public final ArrayList downloadList = new ArrayList();
    public RecyclerView recyclerView;
    public FrameLayout emptyLayout;

    @Override
    public final int F() {
        return R.layout.activity_download;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the layout is inflated in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new ClickActionListener(this, 12));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.rv);
        emptyLayout = findViewById(R.id.fl_empty);
        // Six columns on a TV box, five elsewhere.
        recyclerView.setLayoutManager(new GridLayoutManager(this, DeviceUtils.isTvBox(this) ? 6 : 5));

        // The helper is opened only to read both tables and is closed right after.
        AppDatabaseHelper database = new AppDatabaseHelper(this);
        downloadList.addAll(database.getDownloads("download_movie"));
        downloadList.addAll(database.getDownloads("download_episode"));
        database.close();
        // The adapter works on this same list, so rows it removes change what setEmpty sees.
        recyclerView.setAdapter(new DownloadAdapter(this, downloadList, new ActivityHolder(this, 15)));
        setEmpty();
    }

    /** Shows the list, or the empty view when nothing is downloaded. */
    public final void setEmpty() {
        boolean empty = downloadList.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        emptyLayout.removeAllViews();
        if (empty) {
            // Inflated against emptyLayout without attaching, so the row gets that parent's layout
            // params before addView.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.row_empty, emptyLayout, false);
            ((TextView) emptyView.findViewById(R.id.tv_empty_msg_sub)).setText(R.string.err_no_downloads);
            emptyLayout.addView(emptyView);
        } else if (DeviceUtils.isTvBox(this)) {
            // On a TV box the grid takes focus so the remote can move through it at once.
            recyclerView.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen; Home goes through ThemeUtils.goHome; other keys keep their
        // default handling.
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
