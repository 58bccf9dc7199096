/*
 * Handles the movie load and the login result for the OneUI screen. Unless kind is 0, onStart
 * shows the loading view and the movie section, zeroes movieProgressCount and the bar, and posts a
 * DelayedTask with code 22 on movieHandler. onEnd saves or removes "date_movies" and updates that
 * section. onLoginEnd stores the credentials when status is "1".
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.ui.OneUIActivity;

import model.Credentials;
import model.LoginCredentials;
import listeners.LoginCallback;
import listeners.ResultCallback;
import tasks.DelayedTask;
import prefs.PrefsHelper;

public final class OneUiMovieCallback implements LoginCallback, ResultCallback {
    public final int kind;
    public final OneUIActivity activity;

    public OneUiMovieCallback(OneUIActivity activity, int kind) {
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
                OneUIActivity.showLoading(this.activity);
                this.activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                this.activity.movieProgress.setVisibility(View.VISIBLE);
                this.activity.movieProgressCount = 0;
                this.activity.movieProgress.setProgress(0);
                activity.movieHandler.postDelayed(new DelayedTask(this, 22), 20L);
                break;
        }
    }

    @Override
    public void onEnd(String status, String message) {
        if (!this.activity.isFinishing()) {
            // hideLoading runs for every status, so the loading view closes on both success and
            // failure; nothing runs if the activity is finishing.
            this.activity.hideLoading();
            if (status.equals("1")) {
                // On "1", a OneUiProgressTask with code 0 is posted 10 ms later, and the date is
                // saved before readFlag reads it back for updateSection.
                activity.movieHandler.postDelayed(new OneUiProgressTask(this.activity, 0), 10L);
                this.activity.prefs.saveDate("date_movies");
                this.activity.updateSection(PrefsHelper.readFlag(this.activity.prefs, "date_movies"), "date_movies", false);
                Toast.makeText(this.activity, this.activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                return;
            }
            this.activity.prefs.removeDate("date_movies");
            this.activity.updateSection(PrefsHelper.readFlag(this.activity.prefs, "date_movies"), "date_movies", true);
            this.activity.movieProgress.setVisibility(View.GONE);
            // Only status "3" shows the caller's message; other failures show the fixed
            // not-connected text after the bar is hidden.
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
            // The islogged flag is written with apply, which commits asynchronously, after
            // setLoginDetails has received both credential objects.
            SharedPreferences.Editor pref_edit = (SharedPreferences.Editor) this.activity.prefs.editor;
            pref_edit.putBoolean("islogged", true);
            pref_edit.apply();
        }
    }
}
