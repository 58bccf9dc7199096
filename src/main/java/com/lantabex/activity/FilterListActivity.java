package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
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

import app.callbacks.HideKeyboardOnDoneListener;
import app.callbacks.PaginationScrollListener;
import app.ui.list.CallbackListener;
import app.ui.list.CategoryAdapter;
import app.ui.list.MixedListAdapter;
import app.ui.list.PositionListener;
import display.ThemeApplier;
import model.CategoryItem;
import theme.ThemeUtils;

/**
 * The screen both channel pickers of the multi-screen slots share: categories on the left, the channels of the open
 * one in pages of 35 on the right (paged by PaginationScrollListener, filled by CallbackDispatcher), and a search
 * field whose text the picker searches.
 */
public abstract class FilterListActivity extends BaseActivity implements TextWatcher {

    public final ArrayList items = new ArrayList();
    public final ArrayList<CategoryItem> categories = new ArrayList<>();
    public int page = 1;
    public Boolean endReached = false;
    public Boolean adapterCreated = false;
    public Boolean isLoading = false;
    public Boolean isOver = false;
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
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressView = findViewById(R.id.pb);
        emptyView = findViewById(R.id.fl_empty);
        emptyView.addView(LayoutInflater.from(this).inflate(R.layout.row_empty, emptyView, false));
        recyclerView = findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, DeviceUtils.isTvBox(this) ? 6 : 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, listKind()));

        RecyclerView categoryList = findViewById(R.id.rv_cat);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter(this, categories, categoryListener());
        categoryList.setAdapter(categoryAdapter);

        EditText search = findViewById(R.id.edt_search);
        search.setHint(R.string.search);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener(new HideKeyboardOnDoneListener(this, listKind() + 3));
        search.addTextChangedListener(this);
        onListReady();
    }

    /** 0 the panel's picker, 1 the playlist's: the kind of its PaginationScrollListener (and, plus 3, of its
     * HideKeyboardOnDoneListener). */
    public abstract int listKind();

    /** Told the category the user picks. */
    public abstract PositionListener categoryListener();

    /** The screen is laid out: the picker wires its buttons and starts loading its categories. */
    public abstract void onListReady();

    /** The categories have loaded: they are listed and the first is opened. */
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
    public abstract void applyFilter(int index);

    /** The channels whose name holds query (lower case); an empty query goes back to the open category. */
    public abstract void search(String query);

    /** After a page: the list or, when it is empty, the empty view; an empty page ends the paging. */
    public final void requestNextPage() {
        boolean empty = items.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        adapterCreated = adapter != null;
        isOver = endReached;
    }

    /** Shows found, a search's result, as the whole list. */
    public final void showFound(ArrayList found, CallbackListener listener) {
        items.clear();
        items.addAll(found);
        endReached = true;
        if (adapter == null) {
            adapter = new MixedListAdapter(this, items, listener);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        requestNextPage();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        search(s.toString().trim().toLowerCase());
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
