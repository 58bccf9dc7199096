/*
 * Runs series-screen steps chosen by action code. Action 0 resets paging and filter state, counts
 * the series in the current category, then opens that category. Action 1 loads content, and any
 * other code starts a category load.
 */
package app.callbacks;

import app.catalog.CategoryLoadTask;
import app.util.AppUtils;
import app.stream.parser.StreamAdapter;

import com.lantabex.activity.SeriesActivity;
import com.lantabex.utils.helper.SearchCollector;

import java.util.ArrayList;

public final class SeriesInitTask implements Runnable {

    public final int                  action;
    public final SeriesActivity       activity;

    public SeriesInitTask(SeriesActivity activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                Boolean bool = Boolean.FALSE;
                // One shared FALSE clears the loading, filtering and search flags, and page and
                // count go back to 1 and 0 before any other work.
                activity.isLoading = bool;
                activity.isFiltering = bool;
                activity.isSearching = bool;
                activity.page = 1;
                activity.loadedCount = 0;

                // Counting happens only for contentType 0 and a non-empty category id; otherwise
                // loadedCount stays 0. If the read fails, the count is however many items were
                // collected before the failure.
                if (activity.contentType == 0) {
                    StreamAdapter adapter = new StreamAdapter(activity, 6);
                    String catId = activity.categoryId;
                    ArrayList<Object> result = new ArrayList<>();

                    if (catId != null && !catId.isEmpty()) {
                        try {
                            adapter.readSeriesStreams(new SearchCollector(3, catId, result));
                        } catch (Exception e) {
                        }
                    }
                    activity.loadedCount = result.size();
                }

                activity.updateFooter(false);
                activity.openSelectedCategory();
                break;
            case 1:
                activity.loadContent();
                break;
            default:
                // The category load reports back through DispatchHolder with action 1.
                new CategoryLoadTask(activity, 3, new DispatchHolder(activity, 1)).execute();
                break;
        }
    }
}
