/*
 * Reacts to the movie catalogue load and to the login result on the Christmas screen. onStart
 * shows the progress dialog and the movie bar and posts a DelayedTask on extraHandler. onEnd then
 * records or clears the "date_movies" stamp, refreshes that section and reports the outcome.
 * onLoginEnd stores the login data, and kind 0 makes onStart do nothing.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.ui.ChristmasActivity;

import model.Credentials;
import model.LoginCredentials;
import listeners.LoginCallback;
import listeners.ResultCallback;
import tasks.DelayedTask;
import prefs.PrefsHelper;

public final class ChristmasMovieCallback implements LoginCallback, ResultCallback {
    public final int kind;
    public final ChristmasActivity activity;

    public ChristmasMovieCallback(ChristmasActivity activity, int kind) {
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
                ChristmasActivity.showProgressDialog(this.activity);
                this.activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                this.activity.movieProgressBar.setVisibility(View.VISIBLE);
                // Progress and the bar are reset to 0 before the DelayedTask with code 10 is
                // posted 20 ms later.
                this.activity.progress = 0;
                this.activity.movieProgressBar.setProgress(0);
                activity.extraHandler.postDelayed(new DelayedTask(this, 10), 20L);
                break;
        }
    }

    @Override
    public void onEnd(String status, String message) {
        // Nothing runs for a finishing activity, not even dismissing the dialog.
        if (!this.activity.isFinishing()) {
            ChristmasActivity.dismissProgressDialog(this.activity);
            // Status "1" posts a ChristmasProgressTask 10 ms later, saves the date before readFlag
            // reads the same key, and passes false to updateSection. Any other status removes the
            // date, passes true and hides the bar. Only status "3" shows the given message; other
            // failures show the not-connected text.
            if (status.equals("1")) {
                activity.extraHandler.postDelayed(new ChristmasProgressTask(this.activity, 0), 10L);
                this.activity.prefs.saveDate("date_movies");
                this.activity.updateSection(PrefsHelper.readFlag(this.activity.prefs, "date_movies"), "date_movies", false);
                Toast.makeText(this.activity, this.activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                return;
            }
            this.activity.prefs.removeDate("date_movies");
            this.activity.updateSection(PrefsHelper.readFlag(this.activity.prefs, "date_movies"), "date_movies", true);
            this.activity.movieProgressBar.setVisibility(View.GONE);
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
            // The islogged flag is written only when status is "1", and apply commits it
            // asynchronously.
            SharedPreferences.Editor pref_edit = (SharedPreferences.Editor) this.activity.prefs.editor;
            pref_edit.putBoolean("islogged", true);
            pref_edit.apply();
        }
    }
}
