/*
 * Lists catch-up categories in a two-column grid and shows an empty-state row when there are none.
 * onCreate applies the theme, insets, background and back arrow, then creates a progress dialog, a
 * StreamAdapter and an AdManager given a CatchUpListener. Last, it starts CatchUpUpdateTask with
 * argument 0. The items list, recycler view and empty container are public fields.
 * updateEmptyState chooses between the grid and the empty message from the current contents of
 * items, so it gives the right result only after items has been filled.
 */
package com.lantabex.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.list.CatchUpCategoryAdapter;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import display.ThemeApplier;

import app.callbacks.CatchUpListener;
import app.callbacks.CatchUpUpdateTask;

import com.bumptech.glide.d_2;
import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.callbacks.InsetsPaddingListener;

import app.stream.parser.StreamAdapter;

import theme.ThemeUtils;

public class CatchUpActivity extends BaseActivity {

    @Override
    public final int F() {
        return R.layout.activity_catch_up;
    }

    public RecyclerView recyclerView;
    public AdManager catchUpHelper;
    /**
     * Created empty in onCreate before the update task starts. updateEmptyState reads only whether
     * it is empty.
     */
    public ArrayList items;
    public CatchUpCategoryAdapter dataSource;
    public FrameLayout emptyContainer;
    public ProgressDialog progressDialog;
    public StreamAdapter sessionHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        View themeBg = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(10);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsListener);
        d_2.r(this);
        d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        // The same ClickActionListener class is reused across screens with a different integer;
        // this screen passes 8.
        findViewById(R.id.iv_back_page).setOnClickListener(new ClickActionListener(this, 8));

        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);
        sessionHelper = new StreamAdapter(this, 6);
        catchUpHelper = new AdManager(this, new CatchUpListener (this));

        items = new ArrayList<>();
        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        // Two items per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The task is started last, once every field it could reach through this activity has been
        // initialized.
        new CatchUpUpdateTask(this, 0).execute();
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing at destruction is cancelled first, so it is not left attached to
        // a window that is going away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * If items is non-empty, the grid is shown, the empty container is hidden, and on a TV box
     * focus moves into the grid. If items is empty, the grid is hidden and the container is
     * rebuilt with one row_empty view whose sub-message is hidden.
     */
    public final void updateEmptyState(){
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)){
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing the container first keeps repeated calls from stacking several empty rows.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the layout attributes on row_empty's root, and
            // addView then gives the row FrameLayout's default params instead.
            View itemView = inflater.inflate(R.layout.row_empty, null);

            View title = itemView.findViewById(R.id.tv_empty_msg_sub);
            title.setVisibility(View.GONE);
            emptyContainer.addView(itemView);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and Home goes through ThemeUtils.goHome, each on ACTION_DOWN
        // and returning true. Everything else goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeUtils.goHome(CatchUpActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
