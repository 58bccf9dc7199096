package app.catalog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;

import app.stream.parser.StreamAdapter;
import app.util.AsyncTaskBase;
import p4.PageLoadCallback;

/**
 * One page (20 channels, page counted from 1) of a live category for the live player's list, in the order the live
 * list shows them (live_order reverses it). section 0 is a category of the panel's channels.
 */
public class LoadLiveTask extends AsyncTaskBase {

    public static final int PAGE_SIZE = 20;

    public final Activity activity;
    public final int page;
    public final String categoryId;
    public final int section;
    public final PageLoadCallback callback;
    public final ArrayList items = new ArrayList();

    public LoadLiveTask(Activity activity, int page, String categoryId, int section, PageLoadCallback callback) {
        super(0);
        this.activity = activity;
        this.page = page;
        this.categoryId = categoryId;
        this.section = section;
        this.callback = callback;
    }

    /** All channels of the category, before paging. */
    public ArrayList readChannels(StreamAdapter source) {
        return source.getChannelsByCategory(categoryId);
    }

    @Override
    public final String doInBackground() {
        try {
            StreamAdapter source = new StreamAdapter(activity, 6);
            ArrayList channels = new ArrayList(readChannels(source));
            if (Boolean.TRUE.equals(source.getBooleanPref("live_order"))) {
                Collections.reverse(channels);
            }
            int end = Math.min(page * PAGE_SIZE, channels.size());
            for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < end; i++) {
                items.add(channels.get(i));
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        callback.onPageLoaded(items);
    }
}
