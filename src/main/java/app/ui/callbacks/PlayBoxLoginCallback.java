/*
 * Runs the movie-data load for a PlayBoxActivity. onStart resets the movie progress views and
 * posts a DelayedTask on handlerMovie. onLoginEnd stores the login details and marks the user as
 * logged in. onEnd leaves the loading state, then either hands the bar to a ProgressRunnable or
 * clears the movie date and shows an error. onLoginEnd and onEnd both check isFinishing first, so
 * a result that arrives after the screen closes never touches it.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.ui.PlayBoxActivity;

import tasks.DelayedTask;
import listeners.LoginCallback;
import listeners.ResultCallback;
import model.Credentials;
import model.LoginCredentials;
import prefs.PrefsHelper;

public final class PlayBoxLoginCallback implements LoginCallback, ResultCallback {

    /**
     * Selects onStart behaviour: 0 does nothing, and any other value starts the movie progress
     * display.
     */
    public final int mode;
    public final PlayBoxActivity activity;
    public PlayBoxLoginCallback(PlayBoxActivity activity , int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onLoginEnd(String status, LoginCredentials loginCredentials, Credentials login, String message) {
        if (activity.isFinishing()){
            return;
        }
        // Only status "1" stores credentials; any other status leaves the stored login data as it
        // was. status must not be null, because equals is called on it.
        if (status.equals("1") ) {
            activity.sharedPref.setLoginDetails(loginCredentials, login);
            SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.sharedPref.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }
    @Override
    public void onEnd(String status, String message) {
        if (activity.isFinishing()){
            return;
        }
        activity.endLoading();
        if (status.equals("1") ) {
            // On success a ProgressRunnable in mode 0 is posted 10 ms later on handlerMovie, the
            // handler that onStart used.
            activity.handlerMovie.postDelayed(new ProgressRunnable(activity,0), 10);
            activity.sharedPref.saveDate("date_movies");
            activity.updateStatus(PrefsHelper.readFlag(activity.sharedPref, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // On failure the saved movie date is removed and updateStatus gets true instead of
            // false; the bar is hidden rather than animated.
            activity.sharedPref.removeDate("date_movies");
            activity.updateStatus(PrefsHelper.readFlag(activity.sharedPref, "date_movies"), "date_movies", true);

            activity.pbMovie.setVisibility(View.GONE);

            // Status "3" shows the message delivered with the result; any other failing status
            // shows the fixed not-connected text.
            if (status.equals("3")) {
                Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0:
                break;
            default:
                PlayBoxActivity.beginLoading(activity);
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.pbMovie.setVisibility(View.VISIBLE);
                // movieProgress is reset before the task is posted so that the next animation
                // starts from zero.
                activity.movieProgress = 0;
                activity.pbMovie.setProgress(0);
                activity.handlerMovie.postDelayed(new DelayedTask(this, 25), 20);
                break;
        }
    }
}
