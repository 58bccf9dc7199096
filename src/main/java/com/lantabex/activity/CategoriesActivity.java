package com.lantabex.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.nemosofts.b_2;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.a0_2;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.NoChangeItemAnimator;
import app.callbacks.CatchUpUpdateTask;
import app.callbacks.CategoryClickListener;
import app.listeners.AdCallback;
import app.settings.ApiClient;
import app.stream.parser.StreamAdapter;
import app.theme.ThemeApplier;
import app.ui.list.CatchUpCategoryAdapter;
import app.utils.ThemeUtils;
import app.view.InsetsHelper;

import com.bumptech.glide.d_2;
import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;

import java.util.ArrayList;

public class CategoriesActivity extends b_2 {

    public StreamAdapter dialogHelper;
    public CatchUpCategoryAdapter menuHelper;
    public ArrayList categories;
    public AdManager categoriesAdapter;
    public ProgressDialog progressDialog;
    public ApiClient dataStore;
    public FrameLayout emptyLayout;
    public RecyclerView recyclerView;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int F() {
        return R.layout.activity_categories;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate so the screen is landscape from the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        InsetsHelper.setInsetsListener(findViewById(R.id.theme_bg), new AdCallback(13));
        d_2.r(this);
        d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this)); // set theme

        findViewById(R.id.iv_back_page).setOnClickListener(new a0_2(this, 11));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this); // init progressDialog
        dialogHelper = new StreamAdapter(this, 6); // init dialogHelper
        dataStore = new ApiClient(this); // init dataStore
        categoriesAdapter = new AdManager(this, new CategoryClickListener(this)); // init categoryAdapter

        // Must be non-null before the load task starts, since updateEmptyState reads it.
        categories = new ArrayList<>();
        emptyLayout = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);

        GridLayoutManager mLayoutManager = new GridLayoutManager(2);
        mLayoutManager.r1(2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new NoChangeItemAnimator());

        // Started last because the list, the empty layout and the views it updates must already be
        // assigned.
        new CatchUpUpdateTask(this, 3).execute();
    }

    /**
     * Shows either the grid or a single empty row, never both.
     */
    public final void updateEmptyState() {
        if (!categories.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // On TV boxes the list takes focus so the remote can move through it.
            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Old content is cleared first so repeated calls never stack several empty rows.
            emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) CategoriesActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            // The empty row is shown without its sub message.
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyLayout.addView(emptyView);
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels a dialog that is still showing before the activity is destroyed.
        if(progressDialog != null){
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed here; other keys fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.onHomeKey(this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
