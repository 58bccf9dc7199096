package callbacks;

import com.lantabex.activity.LiveTvActivity;

import app.callbacks.LiveTvCallback;
import app.catalog.CategoryLoadTask;

/**
 * Posted steps of the live TV list: 0 restarts paging for the selected category and opens it, 1 loads its next
 * page, 2 loads the categories (the playlist's groups in playlist mode).
 */
public final class DelayedRunnable implements Runnable {

    public final int kind;
    public final LiveTvActivity activity;

    public DelayedRunnable(LiveTvActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.endReached = false;
                activity.firstLoad = false;
                activity.isLoading = false;
                activity.page = 1;
                activity.countItems();
                activity.updateFilterState(false);
                activity.openSelectedChannel();
                break;
            case 1:
                activity.loadChannels();
                break;
            default:
                new CategoryLoadTask(activity, activity.pageType.equals("playlist") ? 4 : 1,
                        new LiveTvCallback(activity, 0)).execute();
                break;
        }
    }
}
