/*
 * Handles the movie load and the login result on the VUI screen. Unless kind is 0, onStart opens
 * the dialog, shows the movie section, zeroes movieProgressCount and the bar, and posts a
 * UiTaskRunnable with code 4 on movieHandler after 20 ms. onEnd saves or removes "date_movies",
 * calls updateRenewal and reports the result. onLoginEnd stores the credentials.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.ui.VUIActivity;

import model.Credentials;
import model.LoginCredentials;
import listeners.LoginCallback;
import listeners.ResultCallback;
import prefs.PrefsHelper;

public final class VibeMovieCallback implements LoginCallback, ResultCallback {
    public final int kind;
    public final VUIActivity activity;

    public VibeMovieCallback(VUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private void resetState() {
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            case 0:
                break;
            default:
                VUIActivity.showDialog(this.activity);
                this.activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                this.activity.movieProgress.setVisibility(View.VISIBLE);
                this.activity.movieProgressCount = 0;
                this.activity.movieProgress.setProgress(0);
                activity.movieHandler.postDelayed(new UiTaskRunnable(this, 4), 20L);
                break;
        }
    }

    @Override
    public void onEnd(String status, String message) {
        // A finishing activity skips everything, including dismissDialog.
        if (!this.activity.isFinishing()) {
            VUIActivity.dismissDialog(this.activity);
            if (status.equals("1")) {
                // On "1", a VUiProgressTask with code 0 follows 10 ms later, and the date is saved
                // before readFlag reads the same key. updateRenewal gets false after saving and
                // true after removing.
                activity.movieHandler.postDelayed(new VUiProgressTask(this.activity, 0), 10L);
                this.activity.prefs.saveDate("date_movies");
                this.activity.updateRenewal(PrefsHelper.readFlag(this.activity.prefs, "date_movies"), "date_movies", false);
                Toast.makeText(this.activity, this.activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                return;
            }
            this.activity.prefs.removeDate("date_movies");
            this.activity.updateRenewal(PrefsHelper.readFlag(this.activity.prefs, "date_movies"), "date_movies", true);
            this.activity.movieProgress.setVisibility(View.GONE);
            // Status "3" shows the caller's message, and any other failure shows the not-connected
            // string; the bar is hidden in both cases.
            if (status.equals("3")) {
                Toasty.makeText(this.activity, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(this.activity, this.activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLoginEnd(String status, LoginCredentials creds, Credentials restoreCreds, String message) {
        if (!this.activity.isFinishing() && status.equals("1")) {
            this.activity.prefs.setLoginDetails(creds, restoreCreds);
            // The islogged flag is set only when status is "1", and apply writes it
            // asynchronously.
            SharedPreferences.Editor pref_edit = (SharedPreferences.Editor) this.activity.prefs.editor;
            pref_edit.putBoolean("islogged", true);
            pref_edit.apply();
        }
    }
}
