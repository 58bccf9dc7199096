/*
 * Each instance serves one button, and the kind fixed at construction picks its action; every
 * action works on the LiveTvActivity it was given.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import com.lantabex.activity.FilterCategoriesActivity;
import com.lantabex.activity.LiveTvActivity;
import com.lantabex.activity.SearchActivity;

import app.callbacks.ActivityCallback;
import app.dialog.DialogHelper;

/**
 * The buttons of the live TV list, one per kind: 0 sort order, 1 search, 2 hide or show categories, 3 back, 4 load
 * more.
 */
public final class ClickCallback implements View.OnClickListener {

    public final int kind;
    public final LiveTvActivity activity;

    public ClickCallback(LiveTvActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LiveTvActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Opens the filter dialog in mode 1; the chosen order comes back through
                // ActivityCallback kind 5.
                DialogHelper.showFilterDialog(activity, 1, new ActivityCallback(activity, 5));
                break;
            case 1: {
                Intent intent = new Intent(activity, SearchActivity.class);
                // pageType must be non-null here, or equals throws; "playlist" sends the search to
                // "LivePlaylist", and any other value sends it to "Live".
                intent.putExtra("page", activity.pageType.equals("playlist") ? "LivePlaylist" : "Live");
                activity.startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(activity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "live");
                // Launched through activityLauncher so that the filter screen's result returns to
                // the activity.
                activity.activityLauncher.launch(intent);
                break;
            }
            case 3:
                activity.finish();
                break;
            // Handles kind 4 and any other unlisted value.
            default:
                // The next page loads only for an ordinary category, before the end, and not while
                // a page is loading.
                if (activity.sortOrder == 0 && !Boolean.TRUE.equals(activity.endReached)
                        && !Boolean.TRUE.equals(activity.isLoading)) {
                    // isLoading is set before loadChannels starts, so a second tap during the load
                    // fails the check above and does nothing.
                    activity.isLoading = true;
                    activity.firstLoad = true;
                    activity.pendingScroll = true;
                    activity.updateFilterState(true);
                    activity.loadChannels();
                }
                break;
        }
    }
}
