package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.utils.helper.SearchCollector;

import java.util.ArrayList;

import app.callbacks.CallbackDispatcher;
import app.callbacks.FilterSelectionListener;
import app.callbacks.HideKeyboardOnDoneListener;
import app.callbacks.PaginationScrollListener;
import app.catalog.ItemLoadTask;
import app.stream.parser.StreamAdapter;
import app.tasks.TaskRunnable;
import app.ui.list.CategoryAdapter;
import app.ui.list.MixedListAdapter;
import display.ThemeApplier;
import model.CategoryItem;
import theme.ThemeUtils;

/**
 * Channel picker of a multi-screen slot for panel accounts: live categories on the left, their channels in pages of
 * 35 on the right, or the channels whose name holds the searched text. The picked channel's stream_id is returned
 * with RESULT_OK.
 */
public class FilterActivity extends BaseActivity {

    /** No category picked yet. */
    public static final int NONE = -1;

    public final ArrayList items = new ArrayList();
    public final ArrayList<CategoryItem> categories = new ArrayList<>();
    public int page = 1;
    public Boolean endReached = false;
    public Boolean adapterCreated = false;
    public Boolean isLoading = false;
    public Boolean isOver = false;
    /** 0 browses a category page by page, 1 shows search results. */
    public int mode = 0;
    public int selectedIndex = NONE;
    public MixedListAdapter adapter;
    public CategoryAdapter categoryAdapter;
    public RecyclerView recyclerView;
    public View progressView;
    public FrameLayout emptyView;

    @Override
    public final int F() {
        return R.layout.activity_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.live_tv_home);
        findViewById(R.id.iv_search).setVisibility(View.GONE);
        findViewById(R.id.btn_filter).setVisibility(View.GONE);
        findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressView = findViewById(R.id.pb);
        emptyView = findViewById(R.id.fl_empty);
        emptyView.addView(LayoutInflater.from(this).inflate(R.layout.row_empty, emptyView, false));
        recyclerView = findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, DeviceUtils.isTvBox(this) ? 6 : 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 0));

        RecyclerView categoryList = findViewById(R.id.rv_cat);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter(this, categories, new FilterSelectionListener(this, 1));
        categoryList.setAdapter(categoryAdapter);

        EditText search = findViewById(R.id.edt_search);
        search.setHint(R.string.search);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener(new HideKeyboardOnDoneListener(this, 3));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });

        // The categories load off the main loop; the first one is then opened (ActivityHolder kind 25).
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 19));
    }

    /** The live categories have loaded: they are listed and the first is opened. */
    public final void showCategories(ArrayList list) {
        findViewById(R.id.pb_cat).setVisibility(View.GONE);
        categories.clear();
        categories.addAll(list);
        categoryAdapter.notifyDataSetChanged();
        if (categories.isEmpty()) {
            requestNextPage();
        } else {
            categoryAdapter.setSelectedPosition(0);
            applyFilter(0);
        }
    }

    /** Opens the category at index from its first page. */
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

    /** After a page: the list or, when it is empty, the empty view; an empty page ends the paging. */
    public final void requestNextPage() {
        boolean empty = items.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        adapterCreated = adapter != null;
        isOver = endReached;
    }

    /** Channels whose name holds query, or the open category again when the query is empty. */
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
            new StreamAdapter(this, 6).readLiveStreams(new SearchCollector(5, query.toLowerCase(), found));
        } catch (Exception e) {
            found.clear();
        }
        items.clear();
        items.addAll(found);
        endReached = true;
        if (adapter == null) {
            adapter = new MixedListAdapter(this, items, new FilterSelectionListener(this, 2));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        requestNextPage();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
