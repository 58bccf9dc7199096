package catalog;

import android.content.Context;

import com.lantabex.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.stream.parser.StreamAdapter;
import app.util.AppUtils;
import app.util.AsyncTaskBase;
import data.ApiClient;
import listeners.ResultCallback;

/**
 * Downloads one content section of the signed-in account from the IPTV panel (player_api.php) into the JSON cache
 * (StreamAdapter kind 6): kind 0 live TV, 1 movies, 2 series, each with its categories. The home screens start it
 * from a tile, a reload or a long press. The callback hears onStart first, then "1" when both lists were stored,
 * "3" with the panel's message when the panel refused the account, and "0" when the server could not be reached
 * or answered anything else. A RequestListener hears the same end as onRequestEnd.
 */
public final class SectionLoader extends AsyncTaskBase {

    /** Per kind: the categories action, the list action, and the cache keys of both lists and of the list size. */
    private static final String[][] SECTIONS = {
            {"get_live_categories", "get_live_streams", "json_live_cat", "json_live", "live_size_all"},
            {"get_vod_categories", "get_vod_streams", "json_movie_cat", "json_movie", "movie_size_all"},
            {"get_series_categories", "get_series", "json_series_cat", "json_series", "series_size_all"}};

    public final int kind;
    public final ResultCallback callback;
    private final ApiClient prefs;
    private final StreamAdapter cache;
    private final String refusedMessage;
    private String message = "";

    public SectionLoader(Context context, ResultCallback callback, int kind) {
        super(0);
        this.kind = kind;
        this.callback = callback;
        this.prefs = new ApiClient(context);
        this.cache = new StreamAdapter(context, 6);
        this.refusedMessage = context.getString(R.string.err_login_not_incorrect);
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public String doInBackground() {
        String[] section = SECTIONS[kind];
        try {
            String categories = request(section[0]);
            String items = request(section[1]);
            Object categoryList = new JSONTokener(categories).nextValue();
            Object itemList = new JSONTokener(items).nextValue();
            if (categoryList instanceof JSONArray && itemList instanceof JSONArray) {
                cache.putStringPref(section[2], categories);
                cache.putStringPref(section[3], items);
                cache.putIntPref(section[4], ((JSONArray) itemList).length());
                return "1";
            }
            Object refused = itemList instanceof JSONObject ? itemList : categoryList;
            JSONObject account = refused instanceof JSONObject ? ((JSONObject) refused).optJSONObject("user_info") : null;
            if (account != null) {
                message = account.optString("message", account.optString("status", ""));
                if (message.isEmpty()) {
                    message = refusedMessage;
                }
                return "3";
            }
        } catch (Exception e) {
            // unreachable server or an answer that is no JSON: reported as "0"
        }
        return "0";
    }

    @Override
    public void onPostExecute(Object result) {
        callback.onEnd((String) result, message);
    }

    private String request(String action) throws java.io.IOException {
        return AppUtils.postRequest(prefs.getApiUrl("player_api.php"),
                AppUtils.buildApiBody(action, prefs.getUserName(), prefs.getPassword()));
    }
}
