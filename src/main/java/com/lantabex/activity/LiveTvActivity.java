/*
 * Shows a grid of live channels next to a list of categories, loading pages from a playlist source
 * when pageType is "playlist" and from a live-stream source otherwise. onCreate reads the pageType
 * and cat_id extras, sets up both lists and posts a deferred step. selectCategory cancels any
 * running loader, clears the shown items, derives categoryId and sortOrder from the chosen
 * category, and posts another deferred step. handleLoadResult takes a status and a batch, appends
 * it to items, advances page and builds the adapter chain on the first batch. The shared fields
 * items, page, endReached, totalCount and sortOrder feed updateFilterState, which tells the footer
 * adapter whether more pages remain.
 */
package com.lantabex.activity;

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

import app.util.AppUtils;

import app.callbacks.ActivityCallback;
import app.callbacks.CallbackDispatcher;
import callbacks.ClickCallback;
import callbacks.DelayedRunnable;
import app.callbacks.GridSpanLookup;
import app.callbacks.LiveTvCallback;
import app.callbacks.ScrollToPositionRunnable;
import app.catalog.CategoryLoadTask;
import app.catalog.ItemLoadTask;
import app.dialog.DialogHelper;
import app.stream.parser.StreamAdapter;
import app.ui.list.CategoryAdapter;
import app.ui.list.LoadMoreAdapter;
import app.ui.list.MixedListAdapter;


import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;

import display.ThemeApplier;

import androidx.recyclerview.widget.ConcatAdapter;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.callbacks.InsetsPaddingListener;

import theme.ThemeUtils;

import androidx.core.view.ViewCompat;

import model.CategoryItem;
import model.LiveChannel;

public class LiveTvActivity extends BaseActivity {


    /**
     * Only one of the two loaders is created per pageType: loadChannels builds liveStreamLoader
     * unless pageType is "playlist". selectCategory cancels whichever one is non-null before
     * reloading.
     */
    public ItemLoadTask liveStreamLoader;
    public CategoryLoadTask playlistLoader;
    public AdManager categoryAdapter;
    public LoadMoreAdapter filterAdapter;
    /**
     * Holds channels loaded so far across pages. handleLoadResult hands this same list to
     * channelAdapter, so clearing or appending here changes what the grid shows once it is
     * notified.
     */
    public ArrayList items;
    public ArrayList categories;
    public ProgressDialog progressDialog;
    public FrameLayout emptyContainer;
    public ProgressBar loadingBar, categoryLoadingBar;
    public RecyclerView channelList;
    public MixedListAdapter channelAdapter;
    public CategoryAdapter categoryPicker;
    public RecyclerView categoryList;
    public ConcatAdapter concatAdapter;
    /**
     * "playlist" switches loading, counting and category ids to the playlist path, and any other
     * value uses the live-stream path. onCreate resets it to "online" when the Intent has no
     * pageType extra.
     */
    public String pageType = "online";

    public static final int START_INDEX = 0;
    /**
     * endReached makes handleLoadResult ignore every later batch. While firstLoad is FALSE, the
     * next successful batch builds the adapters instead of notifying an insert.
     */
    public Boolean endReached = false, firstLoad = false, isLoading = false;
    /**
     * page is the next page number to request and grows by one per non-empty batch.
     * selectedCategory starts at 1 (START_INDEX + 1), so openSelectedChannel needs at least two
     * categories before selectCategory runs. sortOrder 0 is the only value for which paging can
     * continue.
     */
    public int page = 1, sortOrder = 0, selectedCategory = START_INDEX + 1,
            totalCount = 0;
    /**
     * When set, the next appended batch schedules a scroll to its first new item, and then the
     * flag is cleared.
     */
    public boolean pendingScroll = false;
    /**
     * Stays "0" unless the cat_id extra or selectCategory replaces it.
     */
    public String categoryId = "0";


    /**
     * Results of activities started through this launcher are delivered to ActivityCallback with
     * code 3.
     */
    public final ActivityResultLauncher activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityCallback(this, 3)
    );


    @Override
    public final int F() {
        return R.layout.activity_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        View themeBackground = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsCallback = new InsetsPaddingListener(28);
        ViewCompat.setOnApplyWindowInsetsListener(themeBackground, insetsCallback);

        // Without a cat_id extra, categoryId keeps "0". With no Intent at all, both fields keep
        // their defaults.
        Intent intent = getIntent();
        if (intent != null) {
            String incomingPageType = intent.getStringExtra("pageType");
            if (incomingPageType != null) {
                pageType = incomingPageType;
            } else {
                pageType = "online";
            }
            String incomingCatId = intent.getStringExtra("cat_id");
            if (incomingCatId != null) {
                categoryId = incomingCatId;
            }
        }

        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.live_tv_home));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new ClickCallback(this, 3));
        // On TV boxes the on-screen back arrow is hidden, and the BACK key handled in onKeyDown
        // finishes the activity instead.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        loadingBar = findViewById(R.id.pb);
        categoryLoadingBar = findViewById(R.id.pb_cat);
        emptyContainer = findViewById(R.id.fl_empty);
        channelList = findViewById(R.id.rv);
        categoryList = findViewById(R.id.rv_cat);
        progressDialog = new ProgressDialog(this);
        categoryAdapter = new AdManager(this, new ActivityCallback(this, 4));
        items = new ArrayList();
        categories = new ArrayList();
        filterAdapter = new LoadMoreAdapter(this, new ClickCallback(this, 4));
        // The grid uses 6 spans on TV boxes and 5 otherwise. The span lookup installed in
        // handleLoadResult decides how many spans each item takes.
        GridLayoutManager gridManager = new GridLayoutManager(this, 1);
        gridManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        channelList.setLayoutManager(gridManager);
        channelList.setItemAnimator(OptimizedItemAnimator.create());
        channelList.setNestedScrollingEnabled(false);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryList.setItemAnimator(OptimizedItemAnimator.create());

        findViewById(R.id.btn_filter).setOnClickListener(new ClickCallback(this, 0));
        findViewById(R.id.iv_search).setOnClickListener(new ClickCallback(this, 1));
        // In playlist mode the category-filter button is hidden and gets no click listener.
        if (pageType.equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(new ClickCallback(this, 2));
        }
        // A zero-delay post runs the step on the main thread after onCreate returns, when every
        // view and list above is already set up.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 2), 0L);

    }

    public final void openSelectedChannel() {
        // categories must already hold index selectedCategory, or get() throws. A restricted
        // name goes through the child lock dialog first.
        if (AppUtils.isRestricted(((CategoryItem) categories.get(selectedCategory)).name)) {
            DialogHelper.showChildLockDialog(this, selectedCategory, new ActivityCallback(this, 2));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 1), 0L);
        }
    }

    /**
     * Requests page number page for categoryId. Only the live-stream path passes sortOrder.
     */
    public final void loadChannels() {
        if (pageType.equals("playlist")) {
            playlistLoader = new CategoryLoadTask(this, page, categoryId, new LiveTvCallback(this, 1));
            playlistLoader.execute();
        } else {
            liveStreamLoader = new ItemLoadTask(this, page, categoryId, sortOrder, new CallbackDispatcher(this, 3));
            liveStreamLoader.execute();
        }
    }

    /**
     * An out-of-range index returns before anything is cancelled or cleared.
     */
    public final void selectCategory(int categoryIndex) {
        if (categoryIndex < 0 || categoryIndex >= categories.size()) return;
        selectedCategory = categoryIndex;
        // In playlist mode categoryId carries the category name, and the loaders and countItems
        // filter by that value.
        categoryId = pageType.equals("playlist")
                ? ((CategoryItem) categories.get(categoryIndex)).name
                : ((CategoryItem) categories.get(categoryIndex)).id;
        categoryPicker.setSelectedPosition(categoryIndex);
        // Cancelling both loaders and setting endReached makes handleLoadResult drop any batch
        // still arriving for the old category.
        if (playlistLoader != null) playlistLoader.cancel();
        if (liveStreamLoader != null) liveStreamLoader.cancel();
        endReached = true;
        // Because endReached is now true, the footer is told there are no more items.
        updateFilterState(false);
        if (!items.isEmpty()) items.clear();
        if (channelAdapter != null) channelAdapter.notifyDataSetChanged();
        showLoading();
        if (!pageType.equals("playlist")) {
            sortOrder = 0;
            ArrayList categoriesCopy = categories;
            if (categoriesCopy != null) {
                String catId = ((CategoryItem) categoriesCopy.get(categoryIndex)).id;
                // Category ids "01".."03" select a special sort order; anything else is 0
                int c = 0;
                switch (catId) {
                    case "01":
                        c = 1;
                        break;
                    case "02":
                        c = 2;
                        break;
                    case "03":
                        c = 3;
                        break;
                }
                // A non-zero sortOrder, for example 2 for id "02", makes countItems leave
                // totalCount at 0, so updateFilterState never reports more pages for that
                // category.
                sortOrder = c;
            }
        }
        // Posted so the follow-up step runs after this reset has finished on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 0), 0L);
    }

    /**
     * totalCount is counted only when sortOrder is 0; otherwise it stays 0 and the footer shows no
     * further pages.
     */
    public final void countItems() {
        totalCount = 0;
        if (sortOrder != 0) return;
        StreamAdapter streamAdapter = new StreamAdapter(this, 6);
        if (pageType.equals("playlist")) {
            // In playlist mode categoryId holds a category name, which is matched against each
            // channel's categoryId. For example, with two of five playlist channels in "News",
            // totalCount becomes 2. An empty categoryId counts every entry.
            if (categoryId != null && !categoryId.isEmpty()) {
                ArrayList filtered = new ArrayList();
                for (Object item : streamAdapter.loadPlaylists()) {
                    LiveChannel channel = (LiveChannel) item;
                    if (categoryId.equals(channel.categoryId)) {
                        filtered.add(channel);
                    }
                }
                totalCount = filtered.size();
            } else {
                totalCount = streamAdapter.loadPlaylists().size();
            }
        } else {
            totalCount = streamAdapter.parseLiveStreams(categoryId).size();
        }
    }

    /**
     * Shows either the grid or the empty row. Clearing emptyContainer before inflating keeps a
     * single empty row after repeated calls.
     */
    public final void updateListState() {
        if (!items.isEmpty()) {
            channelList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            channelList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.row_empty, null);
            emptyContainer.addView(emptyView);
        }
        updateFilterState(false);
    }

    public final void updateFilterState(boolean loading) {
        // All four conditions must hold. For example, 40 of 100 loaded with endReached false gives
        // true, while 100 of 100 gives false.
        boolean hasMore = sortOrder == 0 && Boolean.FALSE.equals(endReached)
                && !items.isEmpty() && totalCount > items.size();
        if (filterAdapter != null) {
            int loadedCount = items.size();
            int total = totalCount;
            filterAdapter.hasMore = hasMore;
            filterAdapter.loading = loading;
            filterAdapter.loadedCount = loadedCount;
            filterAdapter.totalCount = total;
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the grid and the empty view for the loading bar while a fresh category loads.
     */
    public final void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        channelList.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        // A dialog that is still showing is cancelled before the activity is destroyed, so no
        // dialog window is left behind.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of BACK or HOME is consumed here; every other key goes to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks run in order: once endReached is set, everything is ignored. A status other than "1"
     * refreshes the view without touching page. An empty successful batch marks the end.
     */
    public static void handleLoadResult(LiveTvActivity activity, String status, ArrayList newItems) {
        if (Boolean.TRUE.equals(activity.endReached)) return;
        if (!status.equals("1")) {
            activity.updateListState();
            return;
        }
        if (newItems.isEmpty()) {
            activity.endReached = true;
            activity.updateListState();
            return;
        }
        // page advances only after a non-empty successful batch, so a failed request retries the
        // same page.
        activity.page++;
        int addedCount = newItems.size();
        activity.items.addAll(newItems);
        // The first batch wraps the shared items list in MixedListAdapter and puts filterAdapter
        // after it as a footer in one ConcatAdapter with shared view types. The span lookup is
        // installed at the same time.
        if (Boolean.FALSE.equals(activity.firstLoad)) {
            ActivityCallback callback = new ActivityCallback(activity, 1);
            activity.channelAdapter = new MixedListAdapter(activity, activity.items, callback);
            activity.concatAdapter = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                    new RecyclerView.Adapter[]{activity.channelAdapter, activity.filterAdapter});
            activity.channelList.setAdapter(activity.concatAdapter);
            GridLayoutManager layoutManager = (GridLayoutManager) activity.channelList.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.setSpanSizeLookup(new GridSpanLookup(activity, layoutManager, 0));
            }
            activity.channelList.requestFocus();
            activity.updateListState();
        } else if (activity.channelAdapter != null && addedCount > 0) {
            // For example, 20 items before and 20 added gives a size of 40, so positions 20 to 39
            // are announced as inserted.
            int insertStart = Math.max(0, activity.items.size() - addedCount);
            activity.channelAdapter.notifyItemRangeInserted(insertStart, addedCount);
        }
        if (activity.pendingScroll) {
            activity.pendingScroll = false;
            // This is the same index as insertStart. The scroll is posted to the list so it runs
            // after the inserted items have been laid out.
            int targetPos = Math.max(0, activity.items.size() - addedCount);
            View view = activity.channelList;
            if (view != null) {
                view.post(new ScrollToPositionRunnable(activity, targetPos, 0));
            }
        }
    }

}
