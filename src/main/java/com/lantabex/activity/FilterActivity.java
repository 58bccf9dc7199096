package com.lantabex.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lantabex.utils.helper.SearchCollector;

import java.util.ArrayList;

import app.callbacks.CallbackDispatcher;
import app.callbacks.FilterSelectionListener;
import app.catalog.ItemLoadTask;
import app.stream.parser.StreamAdapter;
import app.tasks.TaskRunnable;
import app.ui.list.PositionListener;
import com.lantabex.R;

/**
 * Channel picker of a multi-screen slot for panel accounts: the live categories, their channels page by page, or the
 * channels whose name holds the searched text. The picked channel's stream_id is returned with RESULT_OK.
 */
public class FilterActivity extends FilterListActivity {

    /** No category picked yet. */
    public static final int NONE = -1;

    /** 0 browses a category page by page, 1 shows search results. */
    public int mode = 0;
    public int selectedIndex = NONE;

    @Override
    public final int listKind() {
        return 0;
    }

    @Override
    public final PositionListener categoryListener() {
        return new FilterSelectionListener(this, 1);
    }

    @Override
    public final void onListReady() {
        findViewById(R.id.btn_filter).setVisibility(View.GONE);
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        // The categories load off the main loop; the first one is then opened (ActivityHolder kind 25).
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 19));
    }

    @Override
    public final void applyFilter(int index) {
        if (index < 0 || index >= categories.size()) {
            return;
        }
        mode = 0;
        selectedIndex = index;
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        endReached = false;
        adapterCreated = false;
        isOver = false;
        isLoading = true;
        loadNextPage();
    }

    /** The next page of the open category (CallbackDispatcher kind 0 takes it). */
    public final void loadNextPage() {
        if (selectedIndex == NONE || mode != 0) {
            isLoading = false;
            return;
        }
        new ItemLoadTask(this, page, categories.get(selectedIndex).id, 0, new CallbackDispatcher(this, 0)).execute();
    }

    @Override
    public final void search(String query) {
        if (query.isEmpty()) {
            if (mode == 1) {
                applyFilter(selectedIndex);
            }
            return;
        }
        mode = 1;
        ArrayList found = new ArrayList();
        try {
            new StreamAdapter(this, 6).readLiveStreams(new SearchCollector(5, query, found));
        } catch (Exception e) {
            found.clear();
        }
        showFound(found, new FilterSelectionListener(this, 2));
    }
}
