/*
 * Shows series in a landscape grid next to a vertical category list, loading items page by page
 * for the chosen category. onCreate wires up the views, adapters and click listeners, then posts a
 * SeriesInitTask to the main looper so setup continues after onCreate returns. selectCategory
 * resets the shared state (categoryId, contentType, items, loader) and posts another task, and
 * loadContent starts an ItemLoadTask from page, categoryId and contentType. The items, isLoading
 * and loadedCount fields are shared with the callbacks. They drive updateEmptyState and
 * updateFooter, which choose between the grid, the empty view and the load-more footer.
 */
package com.lantabex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.OptimizedItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.CategoryAdapter;
import app.ui.list.LoadMoreAdapter;
import app.ui.list.MediaCardAdapter;

import app.callbacks.CallbackDispatcher;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.SeriesCallbacks;
import app.callbacks.SeriesClickListener;
import app.callbacks.SeriesInitTask;

import com.bumptech.glide.d_2;
import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;

import app.dialog.DialogHelper;

import display.ThemeApplier;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import model.CategoryItem;

import androidx.recyclerview.widget.ConcatAdapter;

import app.catalog.ItemLoadTask;

import theme.ThemeUtils;

import app.util.AppUtils;

public class SeriesActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public ProgressBar progressBar, categoryProgressBar;
    public FrameLayout emptyLayout;
    public RecyclerView recyclerView;
    public RecyclerView categoryRecyclerView;
    public ProgressDialog progressDialog;
    public AdManager helper;
    /**
     * Loaded entries shown in the grid. The list is cleared on every category change and compared
     * with loadedCount to decide whether more can load.
     */
    public ArrayList items;
    public ArrayList<CategoryItem> categories;
    public MediaCardAdapter listAdapter;
    public CategoryAdapter categoryAdapter;
    public LoadMoreAdapter footerAdapter;
    public ConcatAdapter concatAdapter;
    /**
     * Boxed flags. updateFooter treats isLoading as idle only when it is exactly Boolean.FALSE, so
     * a null value also hides load-more.
     */
    public Boolean
            isLoading = false,
            isFiltering = false,
            isSearching = false;
    /**
     * Page number handed to each new ItemLoadTask.
     */
    public int page = 1;
    public ItemLoadTask loader;
    /**
     * 0 for ordinary categories; the special ids "01" to "04" set 1 to 4, and only 0 allows
     * load-more.
     */
    public int contentType = 0;
    /**
     * Starts as "0" unless the launching intent carries a cat_id extra.
     */
    public String categoryId = "0";
    /**
     * Starts at 1, so openSelectedCategory needs at least two categories if it runs before any
     * selection.
     */
    public int selectedCategoryIndex = 1;
    /**
     * Total count for the current category; updateFooter compares it with items.size().
     */
    public int loadedCount = 0;
    public boolean hasLoadedOnce = false;

    /**
     * Registering in a field initializer meets the rule that result launchers must be registered
     * before the activity is started.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SeriesCallbacks(this, 0));

    @Override
    public final int F() {
        return R.layout.activity_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(13));

        Intent intent = getIntent();
        if (intent.hasExtra("cat_id")) {
            categoryId = intent.getStringExtra("cat_id");
        }

        d_2.r(this);
        d_2.s(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.series_home));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new SeriesClickListener(this, 0));
        // On a TV box the on-screen back arrow is hidden; the back key still closes the screen
        // through onKeyDown.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb);
        categoryProgressBar = findViewById(R.id.pb_cat);
        emptyLayout = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        categoryRecyclerView = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(this);
        helper = new AdManager(this, new SeriesCallbacks(this, 4));

        items = new ArrayList<>();
        categories = new ArrayList<>();

        footerAdapter = new LoadMoreAdapter(this, new SeriesClickListener(this, 1));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // Six columns on a TV box and five elsewhere; this replaces the span of 1 given to the
        // constructor.
        gridLayoutManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(OptimizedItemAnimator.create());
        recyclerView.setNestedScrollingEnabled(false);

        // Orientation 1 is LinearLayoutManager.VERTICAL, so categories stack in a single column.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        categoryRecyclerView.setLayoutManager(linearLayoutManager);
        categoryRecyclerView.setItemAnimator(OptimizedItemAnimator.create());

        findViewById(R.id.btn_filter).setOnClickListener(new SeriesClickListener(this, 2));
        findViewById(R.id.iv_search).setOnClickListener(new SeriesClickListener(this, 3));
        findViewById(R.id.btn_cat_filter).setOnClickListener(new SeriesClickListener(this, 4));
        
        // A zero delay still queues the task behind the current message, so it runs only after
        // onCreate has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new SeriesInitTask(this, 2), 0L);
    }

    @Override
    public final void onDestroy() {
        // A dialog that is still showing is cancelled before super.onDestroy, so its window does
        // not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes this screen directly and returns true so the event goes no further.
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void loadContent() {
        // Each call creates a fresh task. Keeping it in loader lets selectCategory cancel it, and
        // the values of page, categoryId and contentType at this moment decide what is requested.
        loader = new ItemLoadTask(this, page, categoryId, contentType, new CallbackDispatcher(this, 8));
        loader.execute();
    }

    public final void openSelectedCategory() {
        // Precondition: selectedCategoryIndex must be a valid index into categories. Names that
        // AppUtils.isRestricted flags go through the child-lock dialog first; any other name opens
        // at once through a posted task.
        if (AppUtils.isRestricted(categories.get(selectedCategoryIndex).name)) {
            DialogHelper.showChildLockDialog(this, selectedCategoryIndex, new SeriesCallbacks(this, 3));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new SeriesInitTask(this, 1), 0L);
        }
    }

    public final void selectCategory(int position) {
        // An out-of-range position, including any position when categories is empty, returns
        // without changing any state.
        if (position < 0 || position >= categories.size()) {
            return;
        }

        selectedCategoryIndex = position;
        categoryId = categories.get(position).id;
        categoryAdapter.setSelectedPosition(position);
        // The running load for the old category is cancelled before the list is reset for the new
        // one.
        if (loader != null) {
            loader.cancel();
        }

        // isLoading is set before updateFooter runs, which makes canLoadMore false and hides
        // load-more while the new category loads.
        isLoading = true;
        updateFooter(false);
        if (!items.isEmpty()) {
            items.clear();
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        // Only the progress bar shows until the posted task and its load finish.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);

        // special category ids map to their own content types
        switch (categories.get(position).id) {
            // For example, id "03" gives contentType 3, which keeps the load-more footer hidden;
            // any other id, such as "12", falls back to 0.
            case "01":
                contentType = 1;
                break;
            case "02":
                contentType = 2;
                break;
            case "03":
                contentType = 3;
                break;
            case "04":
                contentType = 4;
                break;
            default:
                contentType = 0;
                break;
        }

        new Handler(Looper.getMainLooper()).postDelayed(new SeriesInitTask(this, 0), 0L);
    }

    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated calls leave one empty row instead of
            // stacking copies.
            emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so any layout attributes on the XML root are ignored.
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyLayout.addView(emptyView);
        }
        // The footer is refreshed in both branches so it matches the current item count.
        updateFooter(false);
    }

    public final void updateFooter(boolean loadingMore) {
        // Load-more is offered only for ordinary content, while idle, with items present and fewer
        // of them than loadedCount. For example, contentType 0, isLoading false, 40 items and
        // loadedCount 100 gives true; 100 items, or contentType 2, gives false.
        boolean canLoadMore = contentType == 0 && Boolean.FALSE.equals(isLoading) && !items.isEmpty() && loadedCount > items.size();
        if (footerAdapter != null) {
            int size = items.size();
            // The footer receives the shown count, the total and whether a page request is
            // running, then redraws.
            footerAdapter.hasMore = canLoadMore;
            footerAdapter.loading = loadingMore;
            footerAdapter.loadedCount = size;
            footerAdapter.totalCount = loadedCount;
            footerAdapter.notifyDataSetChanged();
        }
    }

}
