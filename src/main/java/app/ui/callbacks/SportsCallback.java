/*
 * Serves the sports screen in two roles: it stores the result of a login and it reports the
 * live-TV load. onLoginEnd writes the credentials and sets "islogged" to true only when error is
 * "1". onEnd closes the loading dialog, then either saves "date_tv" and posts a
 * SportsProgressTask, or removes the date and hides the progress bar. onStart acts only for type
 * 0: it shows the live-TV views, resets progress and posts a UiTaskRunnable after 20 ms.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.lantabex.R;
import com.lantabex.activity.ui.SportsActivity;

import prefs.PrefsHelper;
import listeners.LoginCallback;
import listeners.ResultCallback;
import model.Credentials;
import model.LoginCredentials;

public final class SportsCallback implements ResultCallback, LoginCallback {

    public final int type;
    public final SportsActivity activity;

    public SportsCallback(SportsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onLoginEnd(String error, LoginCredentials loginCredentials, Credentials credentials, String msg) {
        SportsActivity activity = this.activity;
        // A result that arrives after the screen starts finishing is dropped, so a login then is
        // not stored.
        if (activity.isFinishing()) {
            return;
        }
        // Any status other than "1" leaves the stored login and the "islogged" flag unchanged.
        if (error.equals("1")) {
            activity.prefs.setLoginDetails(loginCredentials, credentials);
            // The prefs editor field is cast to SharedPreferences.Editor; apply writes in the
            // background, so the flag is in memory at once but on disk later.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.prefs.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public void onEnd(String error, String msg) {
        SportsActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        // The loading dialog is closed before either outcome is handled.
        SportsActivity.dismissDialog(activity);
        if (error.equals("1")) {
            // On success the bar shows the value gathered during loading, then SportsProgressTask
            // code 1 runs on liveHandler 10 ms later.
            activity.liveProgress.setProgress(activity.liveProgressValue);
            activity.liveHandler.postDelayed(new SportsProgressTask(activity, 1), 10);
            // The date is saved before readFlag reads it for updateSectionDate; FALSE marks
            // success and TRUE failure.
            activity.prefs.saveDate("date_tv");
            activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_tv"), "date_tv", Boolean.FALSE);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // On failure the date is removed first, then the bar is hidden.
            activity.prefs.removeDate("date_tv");
            activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_tv"), "date_tv", Boolean.TRUE);
            activity.liveProgress.setVisibility(View.GONE);
            // "3" shows the server's msg text; any other status shows the generic not-connected
            // message.
            if (error.equals("3")) {
                androidx.nemosofts.material.Toasty.makeText(activity, Boolean.TRUE,msg, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onStart() {
        // Only type 0 does anything; for any other type onStart does nothing.
        switch (type){
            case 0:
                SportsActivity activity = this.activity;
                SportsActivity.showDialog(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.liveProgress.setVisibility(View.VISIBLE);
                // Counter and bar restart at 0 before UiTaskRunnable code 0 is posted on
                // liveHandler.
                activity.liveProgressValue = 0;
                activity.liveProgress.setProgress(0);
                activity.liveHandler.postDelayed(new UiTaskRunnable(this, 0), 20);
                break;
        }
    }
}
