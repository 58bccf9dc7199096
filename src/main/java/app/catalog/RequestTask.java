package app.catalog;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppUtils;
import app.util.AsyncTaskBase;
import listeners.LoginCallback;
import model.Credentials;
import model.LoginCredentials;
import okhttp3.RequestBody;

/**
 * Signs in to an IPTV panel: posts the login form (AppUtils.encodeCredentials) to the server's player_api.php.
 * The callback hears onStart first, then "1" with the account (user_info), its server (server_info) and the
 * stream formats the server allows joined by commas, when the panel accepts the account (auth 1); "0" when the
 * panel refuses it (wrong password, expired or disabled) or can't be reached.
 */
public final class RequestTask extends AsyncTaskBase {

    public final LoginCallback callback;
    public final String serverUrl;
    public final RequestBody credentials;
    private final LoginCredentials account = new LoginCredentials();
    private final Credentials server = new Credentials();
    private String allowedFormats = "";

    public RequestTask(LoginCallback callback, String serverUrl, RequestBody credentials) {
        super(0);
        this.callback = callback;
        this.serverUrl = serverUrl;
        this.credentials = credentials;
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public String doInBackground() {
        try {
            String base = serverUrl.trim().endsWith("/") ? serverUrl.trim() : serverUrl.trim() + "/";
            JSONObject json = new JSONObject(AppUtils.postRequest(base + "player_api.php", credentials));
            JSONObject user = json.getJSONObject("user_info");
            if (user.optInt("auth", 0) != 1) {
                return "0";
            }
            account.username = user.optString("username");
            account.password = user.optString("password");
            account.status = user.optString("status");
            account.expDate = user.optString("exp_date");
            account.activeCons = user.optString("active_cons");
            account.maxConnections = user.optString("max_connections");
            account.message = user.optString("message");
            JSONArray formats = user.optJSONArray("allowed_output_formats");
            for (int i = 0; formats != null && i < formats.length(); i++) {
                allowedFormats += (i == 0 ? "" : ",") + formats.getString(i);
            }
            JSONObject info = json.getJSONObject("server_info");
            server.url = info.optString("url");
            server.port = info.optString("port");
            server.httpsPort = info.optString("https_port");
            server.serverProtocol = info.optString("server_protocol");
            return "1";
        } catch (Exception e) {
            // an unreachable server or an answer without the account is a refused sign-in
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        callback.onLoginEnd((String) result, account, server, allowedFormats);
    }
}
