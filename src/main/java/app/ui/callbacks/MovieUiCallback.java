/*
 * Reports progress of the live-TV and series loads on the movie home screen, plus the outcome of a
 * content refresh. Type 0 handles live TV and any other type handles series. onStart shows the
 * section views, resets that section's progress to zero and posts a DelayedTask after 20 ms. onEnd
 * ends the loading state, then either saves the section date and posts a MovieProgressTask, or
 * removes the date and hides the progress bar. onSuccess and onFailure both hide the R.id.pb
 * spinner.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lantabex.R;
import com.lantabex.activity.ui.MovieUiActivity;

import prefs.PrefsHelper;
import listeners.ResultCallback;
import loader.TaskCallback;
import tasks.DelayedTask;

public final class MovieUiCallback implements ResultCallback, TaskCallback {

    public final int type;
    public final MovieUiActivity activity;

    public MovieUiCallback(MovieUiActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onEnd(String error, String msg) {
        int i = type;
        MovieUiActivity activity = this.activity;
        switch (i) {
            case 0: {
                // A load can finish after the screen has begun closing; this check keeps that late
                // result from touching views, handlers or prefs.
                if (!activity.isFinishing()) {
                    MovieUiActivity.stopLoading(activity);
                    // error is a status string: "1" means success, "3" shows the msg text from the
                    // server, and any other value shows the generic not-connected message.
                    if (error.equals("1")) {
                        // The bar is set to the value gathered during loading, then
                        // MovieProgressTask code 2 is posted on liveHandler after 10 ms.
                        activity.liveProgress.setProgress(activity.liveProgressValue);
                        activity.liveHandler.postDelayed(new MovieProgressTask(activity, 2), 10);
                        // The date is saved before readFlag reads it back for updateSectionDate;
                        // the last argument is false on success and true on failure.
                        activity.prefs.saveDate("date_tv");
                        activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_tv"), "date_tv", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // On failure the date is removed first, so readFlag and updateSectionDate
                        // see the section as cleared before the bar is hidden.
                        activity.prefs.removeDate("date_tv");
                        activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_tv"), "date_tv", true);
                        activity.liveProgress.setVisibility(View.GONE);
                        if (error.equals("3")) {
                            androidx.nemosofts.material.Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
            default: {
                if (!activity.isFinishing()) {
                    MovieUiActivity.stopLoading(activity);
                    if (error.equals("1")) {
                        // The series branch uses seriesHandler and MovieProgressTask code 0, and
                        // the live branch uses liveHandler and code 2.
                        activity.seriesHandler.postDelayed(new MovieProgressTask(activity, 0), 10);
                        activity.prefs.saveDate("date_series");
                        activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.prefs.removeDate("date_series");
                        activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_series"), "date_series", true);
                        activity.seriesProgress.setVisibility(View.GONE);
                        if (error.equals("3")) {
                            androidx.nemosofts.material.Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onStart() {
        int i = type;
        MovieUiActivity activity = this.activity;
        switch (i) {
            case 0: {
                MovieUiActivity.startLoading(activity);
                // The four live-TV views are made visible as soon as loading starts, whatever the
                // outcome turns out to be.
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.liveProgress.setVisibility(View.VISIBLE);
                // Both the counter and the bar restart at 0 for each load; onEnd later copies
                // liveProgressValue into the bar on success.
                activity.liveProgressValue = 0;
                activity.liveProgress.setProgress(0);
                activity.liveHandler.postDelayed(new DelayedTask(this, 18), 20);
                return;
            }
            default: {
                MovieUiActivity.startLoading(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.seriesProgress.setVisibility(View.VISIBLE);
                // Series keeps its own counter, serialsProgressValue, and posts DelayedTask code
                // 19 on seriesHandler instead of code 18 on liveHandler.
                activity.serialsProgressValue = 0;
                activity.seriesProgress.setProgress(0);
                activity.seriesHandler.postDelayed(new DelayedTask(this, 19), 20);
            }
        }
    }

    @Override
    public void onFailure() {
        // Failure only hides the spinner; the screen content is left as it is.
        activity.findViewById(R.id.pb).setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        MovieUiActivity activity = this.activity;
        // Content is refreshed before the spinner is hidden.
        MovieUiActivity.refreshContent(activity);
        activity.findViewById(R.id.pb).setVisibility(View.GONE);
    }
}
