/*
 * Shows the live channels of one catch-up category in a two-column grid, titled with the catch-up
 * label and the category name from the intent. The setup matches the category screen, except that
 * it reads the cat_id and cat_name extras and gives AdManager a CatchUpStreamClickListener. It
 * then starts CatchUpUpdateTask with argument 2. The typed channel list, categoryId and an
 * EpgSource field are public state on the activity. updateEmptyState switches between the grid and
 * the empty message depending on whether the list has entries.
 */
package com.lantabex.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import display.ThemeApplier;

import app.callbacks.CatchUpStreamClickListener;
import app.callbacks.CatchUpUpdateTask;

import com.bumptech.glide.d_2;
import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;

import androidx.core.view.ViewCompat;

import epg.EpgSource;

import java.util.ArrayList;
import java.util.WeakHashMap;

import model.LiveChannel;

import app.callbacks.InsetsPaddingListener;

import app.stream.parser.StreamAdapter;

import theme.ThemeUtils;

public class CatchUpLiveActivity extends BaseActivity {

    @Override
    public final int F() {
        return R.layout.activity_catch_up;
    }

    public RecyclerView recyclerView;
    public AdManager catchUpHelper;
    public ArrayList<LiveChannel> items;
    public FrameLayout emptyContainer;
    public ProgressDialog progressDialog;
    public StreamAdapter sessionHelper;
    /**
     * Starts as "0" but is replaced in onCreate by the cat_id extra.
     */
    public String categoryId = "0";
    public EpgSource epgSource;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        View themeBg = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(12);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsListener);
        d_2.r(this);
        d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        // The shared ClickActionListener class gets integer 10 on this screen.
        findViewById(R.id.iv_back_page).setOnClickListener(new ClickActionListener(this, 10));

        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // getStringExtra returns null for a missing key, so without a cat_id extra this field ends
        // up null rather than keeping "0".
        categoryId = getIntent().getStringExtra("cat_id");
        String category = getIntent().getStringExtra("cat_name");

        TextView title = findViewById(R.id.tv_page_title);
        // The title is the catch-up label, a spaced vertical bar, then the category name. For
        // example, cat_name "Sports" gives the label followed by " | Sports".
        title.setText(getString(R.string.catch_up_home)+" | "+category);

        progressDialog = new ProgressDialog(this);
        sessionHelper = new StreamAdapter(this, 6);
        catchUpHelper = new AdManager(this, new CatchUpStreamClickListener (this));

        items = new ArrayList<>();
        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        // Two channels per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Loading begins only after the list, the views and the layout manager exist.
        new CatchUpUpdateTask(this, 2).execute();
    }

    @Override
    public final void onDestroy() {
        // Cancels a dialog still showing at destruction, so it is not left on a window that is
        // going away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * With one or more channels, the grid is shown, the empty container is hidden, and a TV box
     * moves focus into the grid. With none, the grid is hidden and a single empty row is shown.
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
            // The old content is removed before adding, so calling this twice on an empty list
            // still leaves exactly one empty row.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent discards row_empty's root layout attributes, and
            // addView applies FrameLayout's default params instead.
            View itemView = inflater.inflate(R.layout.row_empty, null);

            View title = itemView.findViewById(R.id.tv_empty_msg_sub);
            title.setVisibility(View.GONE);
            emptyContainer.addView(itemView);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // On ACTION_DOWN, Back finishes the screen and Home calls ThemeUtils.goHome, both
        // returning true. Other keys and actions reach the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeUtils.goHome(CatchUpLiveActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
