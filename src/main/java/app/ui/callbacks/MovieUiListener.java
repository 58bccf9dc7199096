/*
 * Connects MovieUiActivity to three callback interfaces. With kind 0, onStart starts loading,
 * shows the movie view with a bar reset to 0, and posts a DelayedTask after 20 ms. onEnd then
 * either starts MovieProgressTask kind 1 and saves the movie date, or clears the date and reports
 * the error. With kind 1, onStart shows the pb spinner; onLoadResult hides it and, for a
 * successful non-empty list, copies the items into AppConfig.impressionLog before scheduling a
 * refresh. onLoginEnd stores the credentials on success.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.ui.MovieUiActivity;

import java.util.ArrayList;

import app.config.AppConfig;
import listeners.ListCallback;
import listeners.LoginCallback;
import listeners.ResultCallback;
import model.Credentials;
import model.LoginCredentials;
import prefs.PrefsHelper;
import tasks.DelayedTask;

public final class MovieUiListener implements ResultCallback, ListCallback, LoginCallback {

    /**
     * Read only by onStart; the other callbacks act the same for every value.
     */
    public final int kind;  // selects which action onStart performs
    public final MovieUiActivity activity;

    public MovieUiListener(MovieUiActivity activity, int type) {
        this.kind = type;
        this.activity = activity;
    }

    private final void doNothing() {
    }

    @Override
    public final void onStart() {
        switch (kind) {

            case 0:
                MovieUiActivity.startLoading(activity);
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.movieProgress.setVisibility(View.VISIBLE);
                activity.movieProgressValue = 0;
                activity.movieProgress.setProgress(0);
                activity.movieHandler.postDelayed(new DelayedTask(this, 17), 20L);
                break;

            case 1:
                activity.findViewById(R.id.pb).setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onLoadResult(ArrayList arrayList, String code) {
        if (!activity.isFinishing()) {
            // The spinner is hidden for every result, including failures and empty lists, as long
            // as the activity is not finishing.
            activity.findViewById(R.id.pb).setVisibility(View.GONE);
            if (code.equals("1")) {
                // An empty list, or a code other than "1", leaves the stored list and the refresh
                // schedule untouched.
                if (!(arrayList.isEmpty())) {
                    // Replace the stored list with the received items.
                    ArrayList impressionLog = AppConfig.impressionLog;
                    if (!(impressionLog.isEmpty())) {
                        impressionLog.clear();
                    }
                    impressionLog.addAll(arrayList);
                    // Schedules activity.refreshTask 20000 ms (20 s) later and refreshes the
                    // content now; each successful non-empty load posts one more delayed run.
                    activity.refreshHandler.postDelayed(activity.refreshTask, 20000L);
                    activity.refreshContent();
                }
            }
        }
    }

    @Override
    public void onEnd(String s, String s1) {
        if (activity.isFinishing()) {
            return;
        }
        // stopLoading pairs with the startLoading call in onStart's kind 0 branch.
        MovieUiActivity.stopLoading(activity);
        if (s.equals("1")) {
            // Kind 1 of MovieProgressTask fills the movie bar without preference writes; the date
            // is saved once, below.
            activity.movieHandler.postDelayed(
                    new MovieProgressTask(activity, 1),
                    10L
            );
            activity.prefs.saveDate("date_movies");
            activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            return;
        }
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
        // A failed login or a finishing activity leaves the saved login state as it was.
        if ((!activity.isFinishing()) && (s.equals("1"))) {
            activity.prefs.setLoginDetails(loginCredentials, credentials);
            SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.prefs.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }
}
