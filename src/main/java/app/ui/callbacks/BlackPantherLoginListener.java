/*
 * Reports movie-section refresh progress and login results for BlackPantherActivity. onStart does
 * nothing for kind 0; for any other kind it opens the dialog, shows the movie view with its bar
 * reset to 0, and posts a DelayedTask after 20 ms. onEnd ignores kind and always handles the movie
 * section, starting BlackPantherProgressTask kind 4 on success. onLoginEnd stores the credentials
 * and a logged-in flag when the login succeeds.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.ui.BlackPantherActivity;

import listeners.LoginCallback;
import listeners.ResultCallback;
import model.Credentials;
import model.LoginCredentials;
import prefs.PrefsHelper;
import tasks.DelayedTask;

public final class BlackPantherLoginListener implements LoginCallback, ResultCallback {

    /**
     * Checked only by onStart; onEnd and onLoginEnd behave the same for every value.
     */
    public final int kind;  // selects which action onStart performs
    public final BlackPantherActivity activity;

    public BlackPantherLoginListener(BlackPantherActivity activity, int type) {
        this.kind = type;
        this.activity = activity;
    }

    private final void doNothing() {
    }

    @Override
    public final void onStart() {
        switch (kind) {

            case 0:
                break;

            default:
                BlackPantherActivity.showDialog(activity);
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.movieProgress.setVisibility(View.VISIBLE);
                activity.movieProgressValue = 0;
                activity.movieProgress.setProgress(0);
                activity.movieHandler.postDelayed(new DelayedTask(this, 7), 20L);
                break;

        }
    }

    @Override
    public void onEnd(String s, String s1) {
        // The early return while finishing skips dialog dismissal, preference writes and toasts.
        if (activity.isFinishing()) {
            return;
        }
        BlackPantherActivity.dismissDialog(activity);
        if (s.equals("1")) {
            // Kind 4 reaches the default branch of BlackPantherProgressTask, which fills the movie
            // bar at 1 per 10 ms and hides the movie view at 99.
            activity.movieHandler.postDelayed(
                    new BlackPantherProgressTask(activity, 4),
                    10L
            );
            activity.prefs.saveDate("date_movies");
            activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only for codes other than "1": the movie date is cleared and the bar hidden; "3"
        // then shows s1, and anything else shows the fixed error text.
        activity.prefs.removeDate("date_movies");
        activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_movies"), "date_movies", true);
        activity.movieProgress.setVisibility(View.GONE);
        if (s.equals("3")) {
            Toasty.makeText(activity, true, s1, Toast.LENGTH_SHORT);
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginEnd(String s, LoginCredentials loginCredentials, Credentials credentials, String s1) {
        // Both conditions must hold; a failed login or a finishing activity leaves the stored
        // credentials and the islogged flag unchanged.
        if ((!activity.isFinishing()) && (s.equals("1"))) {
            activity.prefs.setLoginDetails(loginCredentials, credentials);
            SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.prefs.editor;
            editor.putBoolean("islogged", true);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the UI thread is not blocked.
            editor.apply();
        }
    }
}
