package dispatch;

import android.app.Activity;
import android.widget.Toast;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;

import com.google.gson.Gson;
import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import java.util.ArrayList;

import app.stream.parser.StreamAdapter;
import data.ApiClient;
import helper.LoginListener;
import listeners.LoginCallback;
import model.Credentials;
import model.LoginCredentials;
import model.PlaylistAccount;
import model.PlaylistItem;
import theme.ThemeUtils;

/**
 * Ends a sign-in that the app starts for the user with an account it already knows: the line the owner's panel
 * gives for an activation code (kind 7), for this device (kind 8) or as a trial (kind 9), each a PlaylistAccount
 * saved as a new user; or a saved user of the users list signing in again (kind 10, a PlaylistItem). An Xtream or
 * 1-stream account arrives through onLoginEnd (app.catalog.RequestTask), a saved M3U playlist through
 * onLoginResult (tasks.PlaylistLoadTask). On success the session is stored as the sign-in screen stores it and the
 * home screen of the account opens.
 */
public final class ResultHandler implements LoginCallback, LoginListener {

    public final int kind;
    public final Activity activity;
    public final Object account;
    public final ProgressDialog progressDialog;

    public ResultHandler(int kind, Activity activity, Object account) {
        this.kind = kind;
        this.activity = activity;
        this.account = account;
        this.progressDialog = new ProgressDialog(activity);
    }

    @Override
    public void onStart() {
        progressDialog.show();
    }

    @Override
    public void onLoginEnd(String status, LoginCredentials loginCredentials, Credentials credentials, String allowedFormats) {
        if (activity.isFinishing()) {
            return;
        }
        progressDialog.dismiss();
        if (!status.equals("1")) {
            Toasty.makeText(activity, activity.getString(R.string.err_login_not_incorrect), 0);
            return;
        }
        ApiClient prefs = new ApiClient(activity);
        String userType;
        String anyName;
        if (kind == 10) {
            PlaylistItem user = (PlaylistItem) account;
            userType = user.userType;
            anyName = user.anyName;
            prefs.setUserId(user.id);
        } else {
            PlaylistAccount line = (PlaylistAccount) account;
            userType = line.userType;
            anyName = line.username;
            prefs.setUserId(new AppDatabaseHelper(activity).addUserAccount(new PlaylistItem("", line.username,
                    line.username, line.token, line.host.replace(" ", ""), line.userType)));
        }
        prefs.setLoginDetails(loginCredentials, credentials);
        prefs.setLoginType("stream".equals(userType) ? "stream" : "one_ui");
        if (allowedFormats.isEmpty()) {
            prefs.setPlayerType(0);
        } else {
            prefs.setPlayerType(allowedFormats.contains("m3u8") ? 2 : 1);
        }
        prefs.setProfileName(anyName);
        prefs.editor.putBoolean("first_open", false).putBoolean("islogged", true).putBoolean("autologin", true).apply();
        signedIn();
    }

    @Override
    public void onLoginResult(String status, String message, ArrayList playlists) {
        if (activity.isFinishing()) {
            return;
        }
        progressDialog.dismiss();
        if (!"1".equals(status)) {
            Toasty.makeText(activity, message, 0);
        } else if (playlists.isEmpty()) {
            Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
        } else {
            PlaylistItem user = (PlaylistItem) account;
            new StreamAdapter(activity, 6).putStringPref("json_playlist", new Gson().toJson(playlists));
            ApiClient prefs = new ApiClient(activity);
            prefs.setUserId(user.id);
            prefs.setLoginType("playlist");
            prefs.setProfileName(user.anyName);
            signedIn();
        }
    }

    private void signedIn() {
        Toast.makeText(activity, "Login successfully.", Toast.LENGTH_SHORT).show();
        ThemeUtils.goHome(activity);
    }
}
