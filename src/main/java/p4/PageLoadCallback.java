package p4;

import com.lantabex.activity.ExoPlayerLiveActivity;

import java.util.ArrayList;
import java.util.HashSet;

import app.callbacks.ExoPlayerLiveRunnable;
import app.catalog.LoadLiveTask;
import app.config.AppConfig;
import model.LiveChannel;

/**
 * Kind 5: a page of the live player's channel list has loaded. Its channels not yet in the list are appended; a short
 * or empty page, or a list holding the whole category, is the last; then the waiting action runs.
 */
public final class PageLoadCallback {

    public final int kind;
    public final ExoPlayerLiveActivity activity;
    public final ExoPlayerLiveRunnable onLoaded;

    public PageLoadCallback(int kind, ExoPlayerLiveActivity activity, ExoPlayerLiveRunnable onLoaded) {
        this.kind = kind;
        this.activity = activity;
        this.onLoaded = onLoaded;
    }

    public void onPageLoaded(ArrayList channels) {
        ExoPlayerLiveActivity activity = this.activity;
        activity.pageLoading = false;
        if (activity.isFinishing()) {
            return;
        }
        ArrayList queue = AppConfig.eventQueue;
        HashSet<String> known = new HashSet<>();
        for (Object channel : queue) {
            known.add(((LiveChannel) channel).streamId);
        }
        int start = queue.size();
        for (Object channel : channels) {
            if (known.add(((LiveChannel) channel).streamId)) {
                queue.add(channel);
            }
        }
        int added = queue.size() - start;
        activity.pageCount++;
        if (added == 0 || channels.size() < LoadLiveTask.PAGE_SIZE
                || (activity.itemCount > 0 && queue.size() >= activity.itemCount)) {
            activity.reachedLastPage = true;
        }
        if (added > 0 && activity.channelAdapter != null) {
            activity.channelAdapter.notifyItemRangeInserted(start, added);
        }
        if (onLoaded != null) {
            onLoaded.run();
        }
    }
}
