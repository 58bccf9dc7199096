/*
 * Runs a landscape screen with a paged grid of movies beside a vertical category list, working in
 * either a local "playlist" mode or an online mode chosen by the "pageType" intent extra. onCreate
 * wires views and listeners, then posts a deferred action; loadMovies starts the loader for the
 * current mode, page and category. handleMoviesResult takes a finished page, appends it to the
 * shared movies list, builds the adapter chain when needed and otherwise notifies only the
 * inserted range. selectCategory cancels running loaders, empties the list, picks a filterType and
 * posts a reload, while countMovies and updateFooterState compare the known total against the
 * loaded size to drive the load-more footer.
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


import app.callbacks.ActivityCallback;
import app.callbacks.CallbackDispatcher;
import app.callbacks.GridSpanLookup;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.MovieDelayedAction;
import app.callbacks.MovieLoadCallback;
import app.callbacks.MovieMenuClickListener;
import app.callbacks.ScrollToPositionRunnable;

import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;
import com.lantabex.utils.helper.SearchCollector;

import androidx.recyclerview.widget.ConcatAdapter;

import app.stream.parser.StreamAdapter;

import app.dialog.DialogHelper;

import display.ThemeApplier;

import model.CategoryItem;
import model.MovieItem;

import java.util.ArrayList;

import androidx.activity.result.ActivityResultLauncher;

import app.catalog.CategoryLoadTask;
import app.catalog.ItemLoadTask;

import theme.ThemeUtils;

import app.util.AppUtils;

import androidx.core.view.ViewCompat;

@SuppressWarnings("rawtypes")
public class MovieActivity extends BaseActivity {

    public static final int START_INDEX = 0;
    /**
     * Exactly "playlist" selects the playlist loader, name-based category ids and a hidden
     * category filter button; any other value takes the online path.
     */
    public String pageType = "online";
    /**
     * Once true, handleMoviesResult drops every later result; both an empty page and
     * selectCategory set it.
     */
    public Boolean allLoaded = false;
    /**
     * Read by handleMoviesResult: FALSE means the adapter chain has to be built on the next
     * non-empty page.
     */
    public Boolean adapterReady = false;
    public Boolean isLoading = false;
    /**
     * 1-based page number handed to the loaders and advanced after each non-empty successful page.
     */
    public int currentPage = 1;
    /**
     * 0 for a plain category, 1 to 4 for the special ids "01" to "04"; any non-zero value skips
     * counting and turns off the load-more footer.
     */
    public int filterType = 0;
    public int selectedCategoryIndex = 1;
    public int movieCount = 0;
    public boolean pendingScroll = false;
    /**
     * In playlist mode this holds a category name matched against MovieItem.group; in online mode
     * it holds a category id.
     */
    public String categoryId = "0";
    /**
     * The movies list is handed to MediaCardAdapter by reference, so every change to it must be
     * followed by an adapter notify.
     */
    public ArrayList movies, categories;
    public ItemLoadTask movieLoader;
    public CategoryLoadTask playlistLoader;
    public MediaCardAdapter movieAdapter;
    public CategoryAdapter categoryTabAdapter;
    /**
     * Footer adapter placed after movieAdapter in concatAdapter; updateFooterState fills its
     * counters.
     */
    public LoadMoreAdapter categoryAdapter;
    public ConcatAdapter concatAdapter;
    public RecyclerView movieList, categoryList;
    public ProgressDialog progressDialog;
    public ProgressBar loadingBar, categoryLoadingBar;
    public FrameLayout emptyContainer;
    public AdManager listHelper;

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityCallback(this, 3)
    );

    @Override
    public final int F() {
        return R.layout.activity_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(0));

        Intent intent = getIntent();
        // Reset so that an intent without the extra falls back to online; categoryId keeps "0"
        // when no cat_id is given.
        pageType = "online";
        if (intent != null) {
            String type = intent.getStringExtra("pageType");
            if (type != null) {
                pageType = type;
            }
            String catId = intent.getStringExtra("cat_id");
            if (catId != null) {
                categoryId = catId;
            }
        }

        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.movies_home));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        // Hidden on TV boxes, where the remote's back key reaches onKeyDown instead.
        findViewById(R.id.iv_back_page).setOnClickListener(new MovieMenuClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        loadingBar = findViewById(R.id.pb);
        categoryLoadingBar = findViewById(R.id.pb_cat);
        emptyContainer = findViewById(R.id.fl_empty);

        movieList = findViewById(R.id.rv);
        categoryList = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(this);
        listHelper = new AdManager(this, new ActivityCallback(this, 4));

        movies = new ArrayList<>();
        categories = new ArrayList<>();
        categoryAdapter = new LoadMoreAdapter(this, new MovieMenuClickListener(this, 1));

        GridLayoutManager movieLayout = new GridLayoutManager(this, 1);
        // Created with one span, then widened to 6 columns on a TV box and 5 elsewhere.
        movieLayout.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        movieList.setLayoutManager(movieLayout);
        movieList.setItemAnimator(OptimizedItemAnimator.create());
        movieList.setNestedScrollingEnabled(false);

        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager categoryLayout = new LinearLayoutManager(this, 1, false);
        categoryList.setLayoutManager(categoryLayout);
        categoryList.setItemAnimator(OptimizedItemAnimator.create());

        findViewById(R.id.btn_filter).setOnClickListener(new MovieMenuClickListener(this, 2));
        findViewById(R.id.iv_search).setOnClickListener(new MovieMenuClickListener(this, 3));

        if (pageType.equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(new MovieMenuClickListener(this, 4));
        }

        // A zero-delay post still runs only after onCreate returns, once the current main-thread
        // message is finished.
        new Handler(Looper.getMainLooper()).postDelayed(new MovieDelayedAction(this, 2), 0);
    }

    @Override
    public final void onDestroy() {
        // Cancelling a showing dialog before the window goes away avoids a leaked-window error.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled here; back finishes at once, home goes through
        // ThemeUtils, and other keys fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeUtils.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    // ============================================================
    // Data loading & handling
    // ============================================================

    public final void loadMovies() {
        // The started task is kept in a field so that selectCategory can cancel it when the
        // category changes.
        if (pageType.equals("playlist")) {
            playlistLoader = new CategoryLoadTask(this, currentPage, categoryId,
                    new MovieLoadCallback(this, 1));
            playlistLoader.execute();
        } else {
            movieLoader = new ItemLoadTask(this, currentPage, categoryId, filterType,
                    new CallbackDispatcher(this, 5));
            movieLoader.execute();
        }
    }

    /**
     * Only the result "1" counts as success; any other value just refreshes visibility. Example:
     * with 40 movies loaded, a page of 20 gives 60 items, currentPage goes from 2 to 3 and rows 40
     * to 59 are notified as inserted.
     */
    public static void handleMoviesResult(MovieActivity activity, String result, ArrayList data) {
        // Drops pages that arrive after the end was reached or after selectCategory marked the
        // list done, so stale results from cancelled loaders are not appended.
        if (Boolean.TRUE.equals(activity.allLoaded)) return;

        if (result.equals("1")) {
            // An empty page marks the end and shows the empty view when nothing at all was loaded.
            if (data.isEmpty()) {
                activity.allLoaded = true;
                activity.updateListVisibility();
            } else {
                activity.currentPage++;
                int newCount = data.size();
                activity.movies.addAll(data);

                if (Boolean.FALSE.equals(activity.adapterReady)) {
                    ActivityCallback cb = new ActivityCallback(activity, 1);
                    activity.movieAdapter = new MediaCardAdapter(activity, activity.movies, cb);
                    // isolateViewTypes(false) makes both adapters share one view-type space; the
                    // footer always follows the movie cards.
                    activity.concatAdapter = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                            new RecyclerView.Adapter[]{activity.movieAdapter, activity.categoryAdapter});
                    activity.movieList.setAdapter(activity.concatAdapter);

                    GridLayoutManager layoutManager = (GridLayoutManager) activity.movieList.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.setSpanSizeLookup(new GridSpanLookup(activity, layoutManager, 1));
                    }

                    // Gives the grid focus so a D-pad can move through it right away.
                    activity.movieList.requestFocus();
                    activity.updateListVisibility();
                } else if (activity.movieAdapter != null && newCount > 0) {
                    // Start of the new range is the size before this page; Math.max keeps it from
                    // going below 0.
                    int prevSize = Math.max(0, activity.movies.size() - newCount);
                    activity.movieAdapter.notifyItemRangeInserted(prevSize, newCount);
                }

                // Scrolls once to the first item of this page, for example position 40 in the
                // trace above, and then clears the flag.
                if (activity.pendingScroll) {
                    activity.pendingScroll = false;
                    int prevSize = Math.max(0, activity.movies.size() - newCount);
                    if (activity.movieList != null) {
                        activity.movieList.post(new ScrollToPositionRunnable(activity, prevSize, 0));
                    }
                }
            }
        } else {
            activity.updateListVisibility();
        }

        // Cleared on every path that gets past the allLoaded guard; an early return leaves it as
        // it was.
        activity.isLoading = false;
    }

    /**
     * Resets the total to 0 and leaves it there for filtered lists. Playlist mode counts the
     * stored playlist movies whose group equals categoryId, or all of them when categoryId is null
     * or empty. Online mode gathers matches through SearchCollector; a null or empty categoryId
     * yields 0, and a thrown exception keeps whatever was collected before it.
     */
    public final void countMovies() {
        movieCount = 0;
        if (filterType != 0) return;

        StreamAdapter db = new StreamAdapter(this, 6);

        if (pageType.equals("playlist")) {
            if (categoryId != null && !categoryId.isEmpty()) {
                int count = 0;
                for (Object o : db.getPlaylistMovies()) {
                    MovieItem m = (MovieItem) o;
                    if (categoryId.equals(m.group)) count++;
                }
                movieCount = count;
            } else {
                movieCount = db.getPlaylistMovies().size();
            }
        } else {
            ArrayList all = new ArrayList<>();

            if (categoryId != null && !categoryId.isEmpty()) {
                try {
                    db.queryMovies(new SearchCollector(2, categoryId, all));
                } catch (Exception e) {
                    // the count stays at what was collected
                }
            }
            movieCount = all.size();
        }
    }

    /**
     * Out-of-range indexes are ignored without any change of state.
     */
    public final void selectCategory(int index) {
        if (index < 0 || index >= categories.size()) return;

        selectedCategoryIndex = index;

        if (pageType.equals("playlist")) {
            categoryId = ((CategoryItem) categories.get(index)).name;
        } else {
            categoryId = ((CategoryItem) categories.get(index)).id;
        }

        categoryTabAdapter.setSelectedPosition(index);

        if (playlistLoader != null) playlistLoader.cancel();
        if (movieLoader != null) movieLoader.cancel();

        // Set before the list is cleared so that late loader results are discarded and the footer
        // shows no load-more.
        allLoaded = true;
        updateFooterState(false);

        if (!movies.isEmpty()) movies.clear();
        if (movieAdapter != null) movieAdapter.notifyDataSetChanged();

        showLoading();

        if (!pageType.equals("playlist")) {
            // Example: a category with id "03" gives filterType 3, which then disables counting
            // and the footer; any other id gives 0.
            switch (((CategoryItem) categories.get(index)).id) {
                case "01":
                    filterType = 1;
                    break;
                case "02":
                    filterType = 2;
                    break;
                case "03":
                    filterType = 3;
                    break;
                case "04":
                    filterType = 4;
                    break;
                default:
                    filterType = 0;
                    break;
            }
        }

        // The reload runs in a later main-thread message, after the list has been cleared and the
        // loading bar shown.
        new Handler(Looper.getMainLooper()).postDelayed(new MovieDelayedAction(this, 0), 0);
    }

    public final void openSelectedMovie() {
        // A restricted category name leads to the child-lock dialog; otherwise opening is posted
        // as a deferred action.
        int categorylock = AppUtils.isRestricted(((CategoryItem) categories.get(selectedCategoryIndex)).name) ? 1 : 0;
        if (categorylock == 1) {
            DialogHelper.showChildLockDialog(this, selectedCategoryIndex, new ActivityCallback(this, 2));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new MovieDelayedAction(this, 1), 0);
        }
    }

    public final void updateListVisibility() {
        if (!movies.isEmpty()) {
            movieList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            movieList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Removing earlier children first keeps repeated calls from stacking several empty
            // rows.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the root's layout params from row_empty are not
            // applied.
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyContainer.addView(emptyView);
        }
        updateFooterState(false);
    }

    /**
     * Hides both the grid and the empty view; other code makes them visible again.
     */
    public final void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        movieList.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    /**
     * The footer offers auto-load only for an unfiltered, not-finished, non-empty list whose total
     * is above the loaded size. Example: movieCount 120 with 60 loaded gives hasMore true; 120 of
     * 120 gives false. Only the footer adapter is refreshed.
     */
    public final void updateFooterState(boolean loadingMore) {
        boolean hasNeedsAutoLoad = false;

        if (filterType == 0 && Boolean.FALSE.equals(allLoaded) &&
                !movies.isEmpty() && movieCount > movies.size()) {
            hasNeedsAutoLoad = true;
        }

        if (categoryAdapter != null) {
            categoryAdapter.hasMore = hasNeedsAutoLoad;
            categoryAdapter.loading = loadingMore;
            categoryAdapter.loadedCount = movies.size();
            categoryAdapter.totalCount = movieCount;
            categoryAdapter.notifyDataSetChanged();
        }
    }

}
