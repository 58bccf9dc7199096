package com.lantabex.activity;

import android.os.Handler;
import android.os.Looper;

import com.lantabex.R;

import java.util.ArrayList;

import app.callbacks.CallbackDispatcher;
import app.callbacks.FilterPlaylistClickListener;
import app.callbacks.FilterPlaylistListener;
import app.callbacks.FilterPlaylistRunnable;
import app.callbacks.FilterPlaylistTask;
import app.catalog.CategoryLoadTask;
import app.stream.parser.StreamAdapter;
import app.ui.list.PositionListener;
import model.LiveChannel;

/**
 * Channel picker of a multi-screen slot for M3U playlists: the playlist's groups (a locked group asks for the parental
 * PIN), their channels page by page, or the channels whose name holds the searched text. The picked channel's
 * stream_id (its URL) is returned with RESULT_OK.
 */
public class FilterPlaylistActivity extends FilterListActivity {

    /** Search results are shown instead of a group. */
    public Boolean isScroll = false;
    public int currentFilter = 0;
    /** Mode of the parental PIN dialog for locked groups. */
    public int lockValue = 0;

    @Override
    public final int listKind() {
        return 1;
    }

    @Override
    public final PositionListener categoryListener() {
        return new FilterPlaylistListener(this, 0);
    }

    @Override
    public final void onListReady() {
        findViewById(R.id.btn_filter).setOnClickListener(new FilterPlaylistClickListener(this, 1));
        findViewById(R.id.iv_back_page).setOnClickListener(new FilterPlaylistClickListener(this, 0));
        // The playlist's groups load off the main loop; the first one is then opened (ActivityHolder kind 26).
        new Handler(Looper.getMainLooper()).post(new FilterPlaylistTask(this, 0));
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
    @Override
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

    @Override
    public final void search(String query) {
        if (query.isEmpty()) {
            if (Boolean.TRUE.equals(isScroll)) {
                setCategory(currentFilter);
            }
            return;
        }
        isScroll = true;
        ArrayList found = new ArrayList();
        for (Object channel : new StreamAdapter(this, 6).getAllChannels()) {
            if (((LiveChannel) channel).name.toLowerCase().contains(query)) {
                found.add(channel);
            }
        }
        showFound(found, new FilterPlaylistListener(this, 2));
    }
}
