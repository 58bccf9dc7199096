package tasks;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.lantabex.utils.helper.AdManager;
import com.lantabex.utils.helper.AppDatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.config.AppConfig;
import app.util.AppUtils;
import app.util.AsyncTaskBase;
import data.ApiClient;
import model.NotificationItem;

/**
 * Loads the app config from the owner's panel at start (helper get_app_config) and stores it where the app reads
 * it: its flags, numbers and texts in the settings (select_*, is_theme, is_oven, app_* ...), the sign-in server
 * lists in tbl_dns_xui and tbl_dns_stream, the custom links in select_page, and the notifications (less the ones
 * the user hid), the popup image and the ads switch in AppConfig. The callback gets "1" when the config arrived,
 * else "0" and nothing stored changes.
 */
public final class AppConfigTask extends AsyncTaskBase {
    public final Context context;
    public final TaskCallback callback;
    public final ArrayList<NotificationItem> notifications = new ArrayList<>();
    public JSONObject config;

    public AppConfigTask(Context context, TaskCallback callback) {
        super(0);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public String doInBackground() {
        try {
            String json = AppUtils.postRequest("https://panel.example/api",
                    new AdManager(context).buildApiRequest("get_app_config", "", "", "", ""));
            JSONArray entries = new JSONObject(json).getJSONArray("SUPERSTREAMS_APP");
            for (int i = 0; i < entries.length(); i++) {
                // Status entries (success, MSG) only come instead of the config, e.g. for another application id.
                if (!entries.getJSONObject(i).has("success")) {
                    config = entries.getJSONObject(i);
                }
            }
            if (config == null) {
                return "0";
            }
            ApiClient settings = new ApiClient(context);
            readNotifications(settings.sharedPreferences.getStringSet("hidden_notify_ids", new HashSet<>()));
            AppDatabaseHelper dbHelper = new AppDatabaseHelper(context);
            dbHelper.database.beginTransaction();
            try {
                storeDns(dbHelper, "tbl_dns_xui", config.optJSONArray("xui_dns"));
                storeDns(dbHelper, "tbl_dns_stream", config.optJSONArray("stream_dns"));
                storePages(dbHelper.database, config.optJSONArray("select_page"));
                dbHelper.database.setTransactionSuccessful();
            } finally {
                dbHelper.database.endTransaction();
                dbHelper.close();
            }
            storeSettings(settings.editor);
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    /** Every flag, number and text of the config under its own name; the lists are stored apart. */
    private void storeSettings(SharedPreferences.Editor editor) {
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = config.opt(key);
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            }
        }
        editor.commit();
    }

    /** The server list replaces the stored one; its rows are kept encrypted, as AppDatabaseHelper reads them. */
    private static void storeDns(AppDatabaseHelper dbHelper, String table, JSONArray list) throws Exception {
        dbHelper.database.delete(table, null, null);
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject dns = list.getJSONObject(i);
            ContentValues values = new ContentValues();
            values.put("dns_title", dbHelper.cipher.encrypt(dns.getString("dns_title")));
            values.put("dns_base", dbHelper.cipher.encrypt(dns.getString("dns_base")));
            dbHelper.database.insert(table, null, values);
        }
    }

    private static void storePages(SQLiteDatabase database, JSONArray list) throws Exception {
        database.delete("select_page", null, null);
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject page = list.getJSONObject(i);
            ContentValues values = new ContentValues();
            values.put("select_page_id", page.getString("select_page_id"));
            values.put("title", page.getString("title"));
            values.put("redirect_type", page.getString("redirect_type"));
            values.put("page_data", page.getString("page_data"));
            database.insert("select_page", null, values);
        }
    }

    private void readNotifications(Set<String> hiddenIds) throws Exception {
        JSONArray list = config.optJSONArray("notifications");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject entry = list.getJSONObject(i);
            NotificationItem item = new NotificationItem();
            item.id = entry.getString("id");
            item.title = entry.getString("title");
            item.subtitle = entry.optString("msg");
            item.status = entry.optString("url");
            if (!hiddenIds.contains(item.id)) {
                notifications.add(item);
            }
        }
    }

    @Override
    public void onPostExecute(Object result) {
        if ("1".equals(result)) {
            AppConfig.errorLog.clear();
            AppConfig.errorLog.addAll(notifications);
            AppConfig.sdkVersionName = config.optString("popup_image");
            AppConfig.languageCode = config.optString("popup_link");
            AppConfig.isAdsEnabled = config.optBoolean("is_ads");
        }
        callback.onUpdateResult((String) result);
    }
}
