/*
 * Implements endless scrolling for a list inside the live player activity. On every scroll it
 * compares the last visible position with the size of the list held in ListHolder. It asks the
 * activity for the next page once the user nears the end, unless paging is off, a page is loading
 * or the last page was reached.
 */
package app.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.activity.ExoPlayerLiveActivity;
import app.ui.list.ListHolder;

import java.util.List;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final ExoPlayerLiveActivity activity;
    public final LinearLayoutManager layoutManager;
    public final ListHolder dataHolder;

    public LoadMoreScrollListener(ExoPlayerLiveActivity activity, LinearLayoutManager layoutManager, ListHolder dataHolder) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.dataHolder = dataHolder;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Request the next page once the last visible item is within five of the end.
        if (activity.pagingEnabled && !activity.pageLoading && !activity.reachedLastPage && layoutManager.findLastVisibleItemPosition() >= ((List) dataHolder.itemList).size() - 5) {
            // For example, with 40 items the call fires once position 35 or later is visible; with
            // five or fewer items, any scroll passes the position check. The pageLoading and
            // reachedLastPage checks keep the many scroll events that arrive close together from
            // asking again.
            activity.loadNextPage(null);
        }
    }
}
