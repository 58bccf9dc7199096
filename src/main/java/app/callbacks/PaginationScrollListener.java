/*
 * Starts loading the next page when a grid list is scrolled near its end. The host is chosen by
 * kind: 0 is a FilterActivity, 1 is a FilterPlaylistActivity and any other value is a
 * ContentFragment. The listener's own isLoading flag blocks repeat triggers until the item count
 * grows. Each host's isOver and isLoading flags block a request while one runs or once all data is
 * loaded. The load itself is posted to the main looper.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragments.ContentFragment;
import app.tasks.TaskRunnable;

import com.lantabex.activity.FilterActivity;
import com.lantabex.activity.FilterPlaylistActivity;

public final class PaginationScrollListener extends RecyclerView.OnScrollListener {

    public final GridLayoutManager layoutManager;
    public int pageCount = 0;
    public int lastItemCount = 0;
    /**
     * One grid row: a load fires once the last visible position is within a span count of the
     * total.
     */
    public final int threshold;
    /**
     * Starts true with lastItemCount 0, so the first scroll with any items releases it.
     */
    public boolean isLoading = true;
    public final Object host;
    public final int kind;

    public PaginationScrollListener(Object host, GridLayoutManager layoutManager, int kind) {
        this.kind = kind;
        this.host = host;
        this.layoutManager = layoutManager;
        this.threshold = layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int i) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // A trigger stays blocked until the adapter reports more items than at the last trigger,
        // or none at all. A list that shrinks without emptying keeps it blocked.
        if (isLoading && (totalItemCount > lastItemCount || totalItemCount == 0)) {
            isLoading = false;
            lastItemCount = totalItemCount;
        }
        // Example: with 3 columns and 30 items, scrolling until position 27 is the last visible
        // gives 30 <= 30, so a load fires.
        if (!isLoading && (totalItemCount <= (lastVisibleItem + threshold))) {
            pageCount++;
            switch (kind) {
                case 0 -> {
                    FilterActivity a = (FilterActivity) host;
                    // FilterActivity and ContentFragment only page while mode is 0.
                    if (a.mode == 0) {
                        if (Boolean.FALSE.equals(a.isOver) && Boolean.FALSE.equals(a.isLoading)) {
                            a.isLoading = true;
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new TaskRunnable(this, 20), 0);
                        }
                    }
                }
                case 1 -> {
                    FilterPlaylistActivity a = (FilterPlaylistActivity) host;
                    if (Boolean.FALSE.equals(a.isOver) && Boolean.FALSE.equals(a.isLoading)) {
                        a.isLoading = true;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new TaskRunnable(this, 21), 0);
                    }
                }
                default -> {
                    ContentFragment f = (ContentFragment) host;
                    if (f.getActivity() != null && f.mode == 0) {
                        if (Boolean.FALSE.equals(f.isOver) && Boolean.FALSE.equals(f.isLoading)) {
                            f.isLoading = true;
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new DispatchRunnable(this, 22), 0);
                        }
                    }
                }
            }
            // Set even when the host refused the request, so no new trigger fires until the item
            // count changes.
            isLoading = true;
        }
    }
}
