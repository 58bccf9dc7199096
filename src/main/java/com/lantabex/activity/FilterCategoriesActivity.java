/*
 * Lists the categories parsed from the cached JSON of one content type in a grid, marking the ones
 * whose ids are already saved in that type's filter table, and reports back to the caller on
 * leaving. The type string read in onCreate drives both lookups, and dbHelper must exist before
 * the saved ids are read. Leaving goes through handleBackClick, the only reader of filterChanged;
 * the back key routes there, while Home leaves without setting any result.
 */
package com.lantabex.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import java.util.ArrayList;

import action.ActivityAction;
import app.stream.parser.StreamAdapter;
import app.ui.list.HomeAdapter;
import display.ThemeApplier;
import model.CategoryItem;
import theme.ThemeUtils;

/**
 * Check-list of the live, movie or series categories (extra cat_type "live", "movie" or "series"): a checked
 * category is a row of filter_live, filter_movie or filter_series, which the category lists read. A tap is stored
 * at once (ClickHandler kind 0); on leaving, RESULT_OK tells the list to rebuild when something changed.
 */
public class FilterCategoriesActivity extends BaseActivity {

    /**
     * Defaults to "live"; "movie", for example, gives the parse key json_movie_cat and the table
     * name filter_movie.
     */
    public String filterType;
    /**
     * Only read here; while it stays false, leaving sends no RESULT_OK.
     */
    public boolean filterChanged = false;
    public AppDatabaseHelper dbHelper;

    @Override
    public final int F() {
        return R.layout.activity_filter_categories;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new ClickActionListener(this, 14));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // A missing extra falls back to "live", so both keys built below always have a type.
        filterType = getIntent().getStringExtra("cat_type");
        if (filterType == null) {
            filterType = "live";
        }
        dbHelper = new AppDatabaseHelper(this);

        ArrayList<CategoryItem> categories = new StreamAdapter(this, 6).parseCategories("json_" + filterType + "_cat");
        RecyclerView recyclerView = findViewById(R.id.rv);
        FrameLayout emptyLayout = findViewById(R.id.fl_empty);
        // With no categories the empty row is shown and onCreate returns early, so no adapter is
        // set and no saved ids are read.
        if (categories.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.addView(((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null));
            return;
        }
        // Four columns on a TV box, three elsewhere.
        recyclerView.setLayoutManager(new GridLayoutManager(this, DeviceUtils.isTvBox(this) ? 4 : 3));
        // The saved ids come back as one string and go to HomeAdapter as they are, which marks the
        // checked rows.
        String selected = dbHelper.getFilterIds("filter_" + filterType);
        recyclerView.setAdapter(new HomeAdapter(categories, selected, new ActivityAction(this)));
        // Focus moves to the grid so a D-pad can step through the categories at once.
        recyclerView.requestFocus();
    }

    /** Leaves the screen, with RESULT_OK when a category was checked or unchecked. */
    public final void handleBackClick() {
        // Without a change no result is set, so the caller gets the default RESULT_CANCELED and
        // keeps its list.
        if (filterChanged) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events act and are consumed; Back returns through handleBackClick, Home
        // leaves without setting a result.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackClick();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
