/*
 * Runs a landscape search screen. It applies the theme and insets, wires the back button, the
 * search button and the keyboard Done action to helper listeners, and sets up a grid list.
 * doSearch reads the typed text and starts a loading task chosen by the page extra captured in
 * onCreate, paired with a callback for that content kind. updateEmptyView swaps between the result
 * grid and an inflated empty-state row. onCreate must run before doSearch, because pageType and
 * searchInput are only assigned there.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DispatchHolder;
import app.callbacks.HideKeyboardOnDoneListener;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.SearchCallback;
import app.callbacks.SearchClickListener;
import app.catalog.ContentLoadTask;
import app.catalog.DataLoadTask;

import com.lantabex.R;

import display.ThemeApplier;

import androidx.recyclerview.widget.DefaultItemAnimator;

import theme.ThemeUtils;

import androidx.core.view.ViewCompat;

public class SearchActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    /**
     * Holds the "page" intent extra; doSearch matches it against five fixed names, and any other
     * value starts no task.
     */
    public String pageType;
    public ProgressBar progressBar;
    public EditText searchInput;
    /**
     * Passed as the flag to the back-button listener, while the search button's listener gets 1.
     */
    public static final int DEFAULT_FLAG = 0;
    public static final int REQUEST_ID = 0;

    @Override
    public final int F() {
        return R.layout.activity_search;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(11));

        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new SearchClickListener(this,DEFAULT_FLAG));

        // On TV boxes the on-screen back arrow is hidden; the back key is still caught by
        // onKeyDown.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        pageType = getIntent().getStringExtra("page");
        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);

        findViewById(R.id.iv_search).setOnClickListener(new SearchClickListener(this,1));

        recyclerView = findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // The grid is built with one span and then widened: 6 columns on a TV box, 5 otherwise.
        int spanCount = DeviceUtils.isTvBox(this) ? 6 : 5;
        gridLayoutManager.setSpanCount(spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        searchInput = findViewById(R.id.edt_search);
        searchInput.setOnEditorActionListener(new HideKeyboardOnDoneListener(this,7));
        // On TV boxes the text field takes focus right away, so typing can start without moving to
        // it first.
        if (DeviceUtils.isTvBox(this)) {
            searchInput.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press (ACTION_DOWN) of Back or Home is consumed: Back closes this screen and
        // Home goes through ThemeUtils.goHome. Every other key event, including the matching
        // key-up, gets the default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void doSearch() {
        // Each case reads the current text fresh. The Playlist names pass TRUE and the plain names
        // pass FALSE to ContentLoadTask. Movie results go to a DispatchHolder with flag 0 and live
        // results to a SearchCallback with flag 1, while Series uses DataLoadTask with a
        // SearchCallback with flag 0.
        switch (pageType) {
            case "MoviePlaylist":
                new ContentLoadTask(this, Boolean.TRUE, searchInput.getText().toString(), new DispatchHolder(this,0)).execute();
                break;
            case "Movie":
                new ContentLoadTask(this, Boolean.FALSE, searchInput.getText().toString(), new DispatchHolder(this,0)).execute();
                break;
            case "LivePlaylist":
                new ContentLoadTask(this, Boolean.TRUE, searchInput.getText().toString(), new SearchCallback(this,1)).execute();
                break;
            case "Live":
                new ContentLoadTask(this, Boolean.FALSE, searchInput.getText().toString(), new SearchCallback(this,1)).execute();
                break;
            case "Series":
                new DataLoadTask(this, searchInput.getText().toString(), new SearchCallback(this,0)).execute();
                break;
        }
    }

    // Shows the result list, or an empty-state view when anything other than FALSE is passed
    public final void updateEmptyView(Boolean fromOnline) {
        if (Boolean.FALSE.equals(fromOnline)) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated empty results from stacking several empty rows in the
            // container.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.row_empty, null);
            // The sub-message line of the empty row is hidden, leaving only its main message.
            view.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }
}
