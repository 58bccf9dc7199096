package app.view;

import com.lantabex.utils.view.SyncHorizontalScrollView;

/**
 * Told of each horizontal scroll of a SyncHorizontalScrollView that the user (not the code) made.
 */
public interface ScrollListener {
    void onScroll(int scrollX, SyncHorizontalScrollView source);
}
