/*
 * Runs one of five background loads, selected by the constructor through kind. These are a series
 * name search for a SearchCallback (0), guide listings for an EpgCallback (1), replayable catch-up
 * listings for a CatchUpEpgActivity (2), a configuration request whose success flag and message go
 * to a ConfigCallback (3), and backdrop and poster images for a GalleryActivity (4). The callback,
 * extra and api fields change meaning per constructor, holding a callback, an activity holder, a
 * request body or a client. output collects parsed items or the message. doInBackground returns
 * "1" or "0", and onPostExecute passes that status and output to the receiver for the kind.
 */
package app.catalog;

import android.content.SharedPreferences;
import android.view.View;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.ThemoviedbAPI;

import com.lantabex.R;
import com.lantabex.activity.CatchUpEpgActivity;
import com.lantabex.activity.GalleryActivity;
import com.lantabex.activity.SearchActivity;
import com.lantabex.utils.helper.SearchCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import app.playback.session.SessionDispatcher;

import app.holder.ActivityHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.SearchCallback;
import app.callbacks.CatchUpUpdateTask;

import okhttp3.MultipartBody;

import app.interfaces.ConfigCallback;
import epg.EpgCallback;

import model.EpgListing;
import model.CatchUpListing;
import model.PosterImage;
import model.SearchChannel;

import app.ui.list.MultiTypeAdapter;

import app.stream.parser.StreamAdapter;

import data.ApiClient;

import app.util.AppUtils;
import app.util.AsyncTaskBase;

public final class DataLoadTask extends AsyncTaskBase {
    /**
     * Fixed per constructor; kind 0 is served by the default branches of the background and post
     * switches.
     */
    public final int kind;
    /**
     * Holds the SearchCallback, the request body (kinds 1 and 2), the ConfigCallback or the
     * gallery's ActivityHolder.
     */
    public final Object callback;
    /**
     * A list of parsed items for most kinds; for kind 3 it is the message String, starting empty.
     */
    public Serializable output;
    /**
     * Holds the StreamAdapter, the ApiClient or, for kind 3, the request body itself.
     */
    public final Object api;
    /**
     * Holds the query, the EpgCallback, the catch-up ActivityHolder, the success flag (starting
     * "0") or the movie id, depending on kind.
     */
    public Object extra;

    public DataLoadTask(SearchActivity activity, String query, SearchCallback callback) {
        super(0);
        this.kind = 0;
        this.output = new ArrayList();
        this.callback = callback;
        this.extra = query;
        this.api = new StreamAdapter(activity, 6);
    }

    public DataLoadTask(CatchUpEpgActivity activity, ActivityHolder extra, MultipartBody apiRequest) {
        super(0);
        this.kind = 2;
        this.output = new ArrayList();
        this.extra = extra;
        this.callback = apiRequest;
        this.api = new ApiClient(activity);
    }

    /**
     * Until a reply is parsed, the callback would receive flag "0" and an empty message.
     */
    public DataLoadTask(ConfigCallback callback, MultipartBody apiRequest) {
        super(0);
        this.kind = 3;
        this.extra = "0";
        this.output = "";
        this.callback = callback;
        this.api = apiRequest;
    }

    public DataLoadTask(BaseActivity activity, EpgCallback extra, MultipartBody callback) {
        super(0);
        this.kind = 1;
        this.output = new ArrayList();
        this.extra = extra;
        this.callback = callback;
        this.api = new ApiClient(activity);
    }

    public DataLoadTask(GalleryActivity activity, String extra, ActivityHolder callback) {
        super(0);
        this.kind = 4;
        this.output = new ArrayList();
        this.extra = extra;
        this.callback = callback;
        this.api = new ApiClient(activity);
    }

    @Override
    public final void onPreExecute() {
        switch (this.kind) {
            case 0:
                ((SearchCallback) this.callback).onStart();
                return;
            case 1:
                ((EpgCallback) this.extra).onStart();
                return;
            case 2:
                CatchUpEpgActivity ctx = (CatchUpEpgActivity) ((ActivityHolder) this.extra).owner;
                ctx.loadingDialog.show();
                return;
            case 3:
                ((ConfigCallback) this.callback).onStart();
                return;
            default:
                GalleryActivity ctx2 = (GalleryActivity) ((ActivityHolder) this.callback).owner;
                // The progress bar replaces the empty view only on a first load; an already filled
                // gallery keeps its content visible.
                if (ctx2.imageList.isEmpty()) {
                    ctx2.emptyLayout.setVisibility(View.GONE);
                    ctx2.progressBar.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }

    @Override
    public final String doInBackground() {
        // Zero-based index shared by the listing loops and the search cap below.
        char c = 0;
        switch (this.kind) {
            case 1:
                try {
                    JSONObject json = new JSONObject(AppUtils.postRequest(((ApiClient) this.api).getApiUrl("player_api.php"), (MultipartBody) this.callback));
                    // A reply without epg_listings counts as success with no items.
                    if (!json.has("epg_listings")) {
                        return "1";
                    }
                    JSONArray listings = json.getJSONArray("epg_listings");
                    while (c < listings.length()) {
                        JSONObject item = listings.getJSONObject(c);
                        // These values are not kept, but each getString throws when its key is
                        // absent. The load then returns "0", while output keeps the listings
                        // parsed before it.
                        item.getString("start");
                        item.getString("end");
                        Object listing = new EpgListing(item.getString("title"), item.getString("start_timestamp"), item.getString("stop_timestamp"));
                        ((ArrayList) this.output).add(listing);
                        c++;
                    }
                    return "1";
                } catch (Exception exception) {
                    return "0";
                }
            case 2:
                try {
                    JSONObject json = new JSONObject(AppUtils.postRequest(((ApiClient) this.api).getApiUrl("player_api.php"), (MultipartBody) this.callback));
                    if (!json.has("epg_listings")) {
                        return "1";
                    }
                    JSONArray listings = json.getJSONArray("epg_listings");
                    while (c < listings.length()) {
                        JSONObject item = listings.getJSONObject(c);
                        // Each listing must carry every key read here, or the whole load reports
                        // "0".
                        item.getString("id");
                        String start = item.getString("start");
                        String string = item.getString("end");
                        String string2 = item.getString("title");
                        item.getString("start_timestamp");
                        item.getString("stop_timestamp");
                        item.getInt("has_archive");
                        // Only programmes that can be replayed are listed
                        if (item.getInt("has_archive") == 1) {
                            ((ArrayList) this.output).add(new CatchUpListing(start, string, string2, item.getString("start_timestamp"), item.getString("stop_timestamp"), item.getInt("now_playing"), item.getInt("has_archive")));
                        }
                        c++;
                    }
                    return "1";
                } catch (Exception exception) {
                    return "0";
                }
            case 3:
                try {
                    // Reads one named array from the reply. Each entry overwrites the flag and
                    // message, so with two entries only the second is reported.
                    JSONArray entries = new JSONObject(AppUtils.postRequest("https://panel.example/api", (MultipartBody) this.api)).getJSONArray("SUPERSTREAMS_APP");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        this.extra = entry.getString("success");
                        this.output = entry.getString("MSG");
                    }
                    return "1";
                } catch (Exception exception) {
                    return "0";
                }
            case 4:
                ArrayList arrayList2 = (ArrayList) this.output;
                try {
                    String tmdbKey = ((SharedPreferences) ((ApiClient) this.api).sharedPreferences).getString("tmdb_key", "");
                    // If the movie id or the stored key is null, the reply is empty and parsing it
                    // throws, giving "0".
                    String response = ((String) this.extra) != null && tmdbKey != null
                            ? AppUtils.getWithApiKey(ThemoviedbAPI.getMovieImages((String) this.extra), tmdbKey) : "";
                    JSONObject json = new JSONObject(response);
                    JSONArray backdrops = json.getJSONArray("backdrops");
                    // Backdrops are added before posters. A missing posters array throws after the
                    // backdrops are stored, and the status "0" makes onPostExecute ignore them.
                    for (int i2 = 0; i2 < backdrops.length(); i2++) {
                        JSONObject backdrop = backdrops.getJSONObject(i2);
                        String string3 = backdrop.getString("file_path");
                        int width = backdrop.getInt("width");
                        arrayList2.add(new PosterImage(backdrop.getInt("height"), width, string3));
                    }
                    JSONArray posters = json.getJSONArray("posters");
                    for (int i3 = 0; i3 < posters.length(); i3++) {
                        JSONObject poster = posters.getJSONObject(i3);
                        String filePath = poster.getString("file_path");
                        int width = poster.getInt("width");
                        arrayList2.add(new PosterImage(poster.getInt("height"), width, filePath));
                    }
                    return "1";
                } catch (Exception exception) {
                }
                return "0";
            default:
                try {
                    StreamAdapter adapter = (StreamAdapter) this.api;
                    String query = (String) this.extra;
                    ArrayList found = new ArrayList();
                    // Null, empty, a single space or one-character queries skip the reader and end
                    // with "0".
                    if (query != null && !query.isEmpty() && !query.equals(" ") && query.length() != 1) {
                        try {
                            String searchQuery = query.toLowerCase();
                            adapter.readSeriesStreams(new SearchCollector(7, searchQuery, found));
                        } catch (Exception exception) {
                        }
                    }
                    ArrayList arrayList3 = new ArrayList(found);
                    if (!arrayList3.isEmpty()) {
                        // Reversing before the cap keeps the last 20 collected, newest first; for
                        // example, 30 found items give items 29 down to 10.
                        Collections.reverse(arrayList3);
                        for (int min = Math.min(20, arrayList3.size()); c < min; c++) {
                            ((ArrayList) this.output).add((SearchChannel) arrayList3.get(c));
                        }
                        return "1";
                    }
                } catch (Exception exception) {
                }
                return "0";
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.kind) {
            case 0:
                ((SearchCallback) this.callback).onEnd((ArrayList) this.output, (String) obj);
                break;
            case 1:
                ((EpgCallback) this.extra).updateEpgInfo((ArrayList) this.output);
                break;
            case 2:
                String str = (String) obj;
                ActivityHolder activityHolder = (ActivityHolder) this.extra;
                ArrayList arrayList = (ArrayList) this.output;
                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) activityHolder.owner;
                // Nothing is touched, not even the dialog, once the activity is finishing.
                if (!catchUpEpgActivity.isFinishing()) {
                    catchUpEpgActivity.loadingDialog.dismiss();
                    // Replaces epgList with the new listings and starts the update task. An empty
                    // result, including a failed load, calls setEmpty(false) instead.
                    if (!arrayList.isEmpty()) {
                        if (!catchUpEpgActivity.epgList.isEmpty()) {
                            catchUpEpgActivity.epgList.clear();
                        }
                        catchUpEpgActivity.epgList.addAll(arrayList);
                        new CatchUpUpdateTask(catchUpEpgActivity, 1).execute();
                        break;
                    } else {
                        catchUpEpgActivity.setEmpty(false);
                        break;
                    }
                }
                break;
            case 3:
                ((ConfigCallback) this.callback).onEnd((String) obj, (String) this.extra, (String) this.output);
                return;
            case 4:
                String str2 = (String) obj;
                ActivityHolder activityHolder2 = (ActivityHolder) this.callback;
                ArrayList arrayList2 = (ArrayList) this.output;
                GalleryActivity galleryActivity = (GalleryActivity) activityHolder2.owner;
                // On success, images are appended to imageList and a new adapter is built over the
                // whole list. Failure and empty results set different error texts, and setEmpty
                // runs on every path.
                if (str2.equals("1")) {
                    if (!arrayList2.isEmpty()) {
                        galleryActivity.imageList.addAll(arrayList2);
                        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(5, galleryActivity.imageList, new SessionDispatcher(galleryActivity, 17));
                        galleryActivity.recyclerView.setAdapter(multiTypeAdapter);
                        galleryActivity.recyclerView.scheduleLayoutAnimation();
                        galleryActivity.setEmpty();
                        return;
                    }
                    galleryActivity.errorMessage = galleryActivity.getString(R.string.err_no_data_found);
                    galleryActivity.setEmpty();
                    return;
                }
                galleryActivity.errorMessage = galleryActivity.getString(R.string.err_server_not_connected);
                galleryActivity.setEmpty();
                return;
        }
    }
}
