package data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.nemosofts.utils.PlayerAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import model.Credentials;
import model.LoginCredentials;

/**
 * The app's preferences helper: the session, the account saved at login and the settings, all in the
 * SharedPreferences file "APPLICATION_ID_sp_nemosofts". Callers also write through the shared editor directly.
 */
public class ApiClient {

    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public ApiClient(Context context) {
        sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_nemosofts", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * "one_ui" (Xtream account), "stream" (1-stream account), "playlist" (M3U), "single_stream", "videos" (local
     * storage) or "none" when signed out.
     */
    public String getLoginType() {
        return sharedPreferences.getString("login_type", "none");
    }

    public void setLoginType(String loginType) {
        editor.putString("login_type", loginType).apply();
    }

    /**
     * Live stream format (setting "live_format"; the live player plays ".ts" only for 1). At login: 2 when the
     * server offers m3u8, 1 for ts only, 0 when it names none.
     */
    public void setPlayerType(int liveFormat) {
        editor.putInt("live_format", liveFormat).apply();
    }

    /**
     * Stores the account the panel answered at login: user_info fields and the server address of server_info.
     */
    public void setLoginDetails(LoginCredentials account, Credentials server) {
        editor.putString("user_name", account.username);
        editor.putString("user_pass", account.password);
        editor.putString("status", account.status);
        editor.putString("exp_date", account.expDate);
        editor.putString("active_cons", account.activeCons);
        editor.putString("max_connections", account.maxConnections);
        editor.putString("message", account.message);
        boolean https = "https".equals(server.serverProtocol);
        editor.putString("server_url", server.serverProtocol + "://" + server.url + ":"
                + (https ? server.httpsPort : server.port) + "/");
        editor.apply();
    }

    public String getUserName() {
        return sharedPreferences.getString("user_name", "");
    }

    public String getPassword() {
        return sharedPreferences.getString("user_pass", "");
    }

    /** Base address of the IPTV panel, ending in "/". */
    public String getServerUrl() {
        return app.util.AppUtils.stubHost(sharedPreferences.getString("server_url", ""));
    }

    /** A page of the IPTV panel, e.g. getApiUrl("player_api.php"). */
    public String getApiUrl(String page) {
        return getServerUrl() + page;
    }

    /** A live channel's stream: ".ts" for the live_format setting 1, ".m3u8" otherwise, as the live player plays it. */
    public String getLiveUrl(String streamId) {
        return PlayerAPI.getLiveURL(sharedPreferences.getBoolean("is_xui", true), getApiUrl(""), getUserName(),
                getPassword(), streamId, sharedPreferences.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8");
    }

    /** Row id of the signed-in user in the users table: the key of the user's favourites, history and downloads. */
    public String getUserId() {
        return sharedPreferences.getString("user_id", "");
    }

    public void setUserId(String userId) {
        editor.putString("user_id", userId).apply();
    }

    /** The name the user gave the account at sign-in. */
    public String getProfileName() {
        return sharedPreferences.getString("any_name", "");
    }

    public void setProfileName(String anyName) {
        editor.putString("any_name", anyName).apply();
    }

    public String getExpiryDate() {
        return sharedPreferences.getString("exp_date", "");
    }

    public boolean isLoggedIn() {
        return sharedPreferences.getBoolean("islogged", false);
    }

    /** Signs out: the cached content the section dates describe is cleared by the caller. */
    public void logout() {
        editor.putBoolean("islogged", false);
        editor.putBoolean("autologin", false);
        editor.putString("login_type", "none");
        editor.remove("date_tv").remove("date_movies").remove("date_series");
        editor.apply();
    }

    /** Download date of a section ("date_tv", "date_movies", "date_series"); empty when never downloaded. */
    public String getDate(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void saveDate(String key) {
        editor.putString(key, new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(new Date())).apply();
    }

    public void removeDate(String key) {
        editor.remove(key).apply();
    }

    /** A stored string, e.g. a section date read as sharedPref.getString("date_tv"); empty when unset. */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    /** An app-config flag, false until the config sets it. */
    public Boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /** Playback user agent; empty means the player's default. */
    public String getUserAgent() {
        return sharedPreferences.getString("agent_name", "");
    }

    public int getBlurRadius() {
        return sharedPreferences.getInt("blur_radius", 10);
    }

    public Boolean isDownloadEnabled() {
        return sharedPreferences.getBoolean("is_download", true);
    }

    public Boolean isRadioEnabled() {
        return sharedPreferences.getBoolean("is_radio", true);
    }

    public Boolean isShimmeringHome() {
        return sharedPreferences.getBoolean("ui_shimmering_home", true);
    }

    public Boolean isShimmeringDetails() {
        return sharedPreferences.getBoolean("ui_shimmering_details", true);
    }

    /** Setting "time_format": true shows times as 24-hour. */
    public Boolean is24HourFormat() {
        return sharedPreferences.getBoolean("time_format", true);
    }

    /** Parental-control passwords; none stored means locked content opens without asking. */
    public List<String> getStoredPasswords() {
        return new ArrayList<>(sharedPreferences.getStringSet("child_lock_passwords", new HashSet<>()));
    }
}
