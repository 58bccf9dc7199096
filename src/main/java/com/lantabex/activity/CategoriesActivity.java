/*
 * Shows categories in a two-column grid on a landscape screen. onCreate applies the theme and
 * window-inset padding, wires the back arrow, and creates the dialog, stream, API and ad helpers.
 * It then sets up the RecyclerView and, as its last step, starts a CatchUpUpdateTask with code 3.
 * updateEmptyState switches between the grid and an empty placeholder based on the categories
 * list. onDestroy and onKeyDown handle teardown and remote-control keys.
 */
package com.lantabex.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import app.callbacks.CatchUpUpdateTask;
import app.callbacks.CategoryClickListener;
import app.callbacks.InsetsPaddingListener;
import data.ApiClient;
import app.stream.parser.StreamAdapter;
import display.ThemeApplier;
import app.ui.list.CatchUpCategoryAdapter;
import theme.ThemeUtils;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.d_2;
import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;

import java.util.ArrayList;

import model.CategoryItem;

public class CategoriesActivity extends BaseActivity {

    public StreamAdapter dialogHelper;
    public CatchUpCategoryAdapter menuHelper;
    public ArrayList<CategoryItem> categories;
    public AdManager categoriesAdapter;
    public ProgressDialog progressDialog;
    public ApiClient dataStore;
    public FrameLayout emptyLayout;
    public RecyclerView recyclerView;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Supplies the layout resource for this screen through the overridden F.
     */
    @Override
    public final int F() {
        return R.layout.activity_categories;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate, ahead of any view setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(13));
        d_2.r(this);
        d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this)); // set theme

        findViewById(R.id.iv_back_page).setOnClickListener(new ClickActionListener(this, 11));
        // On TV boxes the on-screen back arrow is hidden, and the remote's back key is handled in
        // onKeyDown instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this); // init progressDialog
        dialogHelper = new StreamAdapter(this, 6); // init dialogHelper
        dataStore = new ApiClient(this); // init dataStore
        categoriesAdapter = new AdManager(this, new CategoryClickListener(this)); // init categoryAdapter

        categories = new ArrayList<>();
        emptyLayout = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);

        // The grid has two columns, already set by the constructor argument.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The task starts last, after the list, recycler view and helpers it may use exist.
        new CatchUpUpdateTask(this, 3).execute();
    }

    /**
     * Shows the grid when categories has items and the placeholder otherwise. On a TV box the grid
     * takes focus so the remote's D-pad can move through it.
     */
    public final void updateEmptyState() {
        if (!categories.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Clearing first means repeated calls with an empty list leave one placeholder row
            // instead of stacking copies.
            emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) CategoriesActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            // The empty row's subtitle is hidden, so only its main message shows.
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyLayout.addView(emptyView);
        }
    }

    @Override
    public final void onDestroy() {
        // A still-visible dialog is cancelled before destruction so its window is not left
        // attached to a finished activity.
        if(progressDialog != null){
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down of BACK and HOME is consumed: back closes this screen and home goes to
        // ThemeUtils.goHome. Every other key goes to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
