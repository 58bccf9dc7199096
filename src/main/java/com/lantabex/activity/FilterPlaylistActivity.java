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

import java.util.ArrayList;

import app.callbacks.CallbackDispatcher;
import app.callbacks.FilterPlaylistClickListener;
import app.callbacks.FilterPlaylistListener;
import app.callbacks.FilterPlaylistRunnable;
import app.callbacks.FilterPlaylistTask;
import app.callbacks.HideKeyboardOnDoneListener;
import app.callbacks.PaginationScrollListener;
import app.catalog.CategoryLoadTask;
import app.stream.parser.StreamAdapter;
import app.ui.list.CategoryAdapter;
import app.ui.list.MixedListAdapter;
import display.ThemeApplier;
import model.CategoryItem;
import model.LiveChannel;
import theme.ThemeUtils;

/**
 * Channel picker of a multi-screen slot for M3U playlists: the playlist's groups on the left (a locked group asks for
 * the parental PIN), their channels in pages of 35 on the right, or the channels whose name holds the searched text.
 * The picked channel's stream_id (its URL) is returned with RESULT_OK.
 */
public class FilterPlaylistActivity extends BaseActivity {

    public final ArrayList items = new ArrayList();
    public final ArrayList<CategoryItem> categories = new ArrayList<>();
    public int page = 1;
    public Boolean endReached = false;
    public Boolean adapterCreated = false;
    public Boolean isLoading = false;
    public Boolean isOver = false;
    public Boolean isScroll = false;
    public int currentFilter = 0;
    /** Mode of the parental PIN dialog for locked groups. */
    public int lockValue = 0;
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
        findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        findViewById(R.id.btn_filter).setOnClickListener(new FilterPlaylistClickListener(this, 1));
        findViewById(R.id.iv_back_page).setOnClickListener(new FilterPlaylistClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressView = findViewById(R.id.pb);
        emptyView = findViewById(R.id.fl_empty);
        emptyView.addView(LayoutInflater.from(this).inflate(R.layout.row_empty, emptyView, false));
        recyclerView = findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, DeviceUtils.isTvBox(this) ? 6 : 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 1));

        RecyclerView categoryList = findViewById(R.id.rv_cat);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter(this, categories, new FilterPlaylistListener(this, 0));
        categoryList.setAdapter(categoryAdapter);

        EditText search = findViewById(R.id.edt_search);
        search.setHint(R.string.search);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener(new HideKeyboardOnDoneListener(this, 4));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim().toLowerCase());
            }
        });

        // The playlist's groups load off the main loop; the first one is then opened (ActivityHolder kind 26).
        new Handler(Looper.getMainLooper()).post(new FilterPlaylistTask(this, 0));
    }

    /** The groups have loaded: they are listed and the first is opened. */
    public final void showCategories(ArrayList list) {
        categories.clear();
        categories.addAll(list);
        categoryAdapter.notifyDataSetChanged();
        if (categories.isEmpty()) {
            requestNextPage();
        } else {
            categoryAdapter.setSelectedPosition(0);
            setCategory(0);
        }
    }

    /** Opens the group at position from its first page. */
    public final void setCategory(int position) {
        if (position < 0 || position >= categories.size()) {
            return;
        }
        currentFilter = position;
        adapterCreated = false;
        endReached = false;
        new FilterPlaylistRunnable(this, position, 0).run();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Opens the group at position again, e.g. after the sort order changed. */
    public final void applyFilter(int position) {
        setCategory(position);
    }

    /** The parental PIN was right: the locked group's channels load. */
    public final void refreshList() {
        getData();
    }

    /** The current page of the open group (CallbackDispatcher kind 1 takes it). */
    public final void getData() {
        if (categories.isEmpty()) {
            return;
        }
        isLoading = true;
        new CategoryLoadTask(this, page, categories.get(currentFilter).name, new CallbackDispatcher(this, 1)).execute();
    }

    public final void loadNextPage() {
        getData();
    }

    /** After a page: the list or, when it is empty, the empty view; an empty page ends the paging. */
    public final void requestNextPage() {
        boolean empty = items.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        adapterCreated = adapter != null;
        isOver = endReached;
    }

    /** Channels of the playlist whose name holds query, or the open group again when the query is empty. */
    public final void search(String query) {
        if (query.isEmpty()) {
            if (Boolean.TRUE.equals(isScroll)) {
                setCategory(currentFilter);
            }
            return;
        }
        isScroll = true;
        items.clear();
        for (Object channel : new StreamAdapter(this, 6).getAllChannels()) {
            if (((LiveChannel) channel).name.toLowerCase().contains(query)) {
                items.add(channel);
            }
        }
        endReached = true;
        if (adapter == null) {
            adapter = new MixedListAdapter(this, items, new FilterPlaylistListener(this, 2));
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
