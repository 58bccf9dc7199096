package app.worker;

import android.view.View;

import androidx.nemosofts.utils.NetworkUtils;

import com.lantabex.activity.EPGOneActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.AppUtils;
import data.ApiClient;
import model.EpgChannel;
import model.EpgListing;
import model.LiveChannel;

/**
 * One job of the TV guide's pool (EPGOneActivity; kind 5, the only kind the app creates): fetches the EPG table of
 * the channel at index from the panel and fills that channel's row of the guide. pending counts the jobs not done
 * yet; the last one to finish hides the progress bar.
 */
public final class EpgFetchRunnable implements Runnable {

    public final EPGOneActivity activity;
    public final int index;
    public final AtomicInteger pending;
    public final int kind;

    public EpgFetchRunnable(EPGOneActivity activity, int index, AtomicInteger pending, int kind) {
        this.activity = activity;
        this.index = index;
        this.pending = pending;
        this.kind = kind;
        // Created on the main thread before the rows are drawn, so the row shows "loading" until its answer.
        ((EpgChannel) activity.epgRows.get(index)).loading = true;
    }

    @Override
    public void run() {
        ArrayList<EpgListing> listings = new ArrayList<>();
        try {
            if (NetworkUtils.isConnected(activity)) {
                ApiClient settings = activity.settings;
                LiveChannel channel = (LiveChannel) activity.liveChannels.get(index);
                JSONObject json = new JSONObject(AppUtils.postRequest(settings.getApiUrl("player_api.php"),
                        AppUtils.getAPIRequest("get_simple_data_table", "stream_id", channel.streamId,
                                settings.getUserName(), settings.getPassword())));
                JSONArray items = json.optJSONArray("epg_listings");
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    listings.add(new EpgListing(item.getString("title"), item.getString("start_timestamp"),
                            item.getString("stop_timestamp")));
                }
            }
        } catch (Exception e) {
            // The row shows "no data" for a channel whose guide could not be read.
        }
        activity.mainHandler.post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            EpgChannel row = (EpgChannel) activity.epgRows.get(index);
            row.listings.clear();
            row.listings.addAll(listings);
            row.loading = false;
            if (activity.epgAdapter != null) {
                activity.epgAdapter.notifyItemChanged(index);
            }
            if (pending.decrementAndGet() == 0) {
                activity.progressBar.setVisibility(View.GONE);
            }
        });
    }
}
