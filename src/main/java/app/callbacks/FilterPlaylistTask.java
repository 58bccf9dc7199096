/*
 * Deferred work for the filter-playlist screen: mode 0 starts a CategoryLoadTask, and any other
 * mode reapplies the activity's current filter, which is what onRefresh in FilterPlaylistListener
 * schedules.
 */
package app.callbacks;

import com.lantabex.activity.FilterPlaylistActivity;

import app.holder.ActivityHolder;
import app.catalog.CategoryLoadTask;

public final class FilterPlaylistTask implements Runnable {
    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistTask(FilterPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                new CategoryLoadTask(activity, 4, new ActivityHolder(activity, 26)).execute();
                return;
            default:
                activity.applyFilter(activity.currentFilter);
                return;
        }
    }
}
