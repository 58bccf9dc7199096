/*
 * Drives a download for ChristmasActivity: mode 0 handles the live TV section and any other mode
 * handles series. onStart shows the progress dialog, reveals the section's overlay views and bar,
 * resets the section's counter and posts a DelayedTask 20 ms later. onEnd dismisses the dialog. On
 * success it starts ChristmasProgressTask to finish the bar and stamps the section's date; on
 * failure it removes the date and hides the bar. The task started in onEnd counts up from the
 * value onStart reset, so onStart must run first.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.ui.ChristmasActivity;

import listeners.ResultCallback;
import prefs.PrefsHelper;
import tasks.DelayedTask;

public final class ChristmasResponseListener implements ResultCallback {

    private final int mode;
    public final ChristmasActivity activity;

    public ChristmasResponseListener(ChristmasActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onEnd(String success, String message) {
        switch (mode) {
            case 0:
                // A result that arrives after the activity began finishing is dropped, so no
                // dialog, view or stored date of a closing screen is touched.
                if (!activity.isFinishing()) {
                    ChristmasActivity.dismissProgressDialog(activity);
                    // success must not be null, because equals is called on it. "1" is the success
                    // path, "3" is a failure that shows the message passed in, and any other value
                    // gets the generic not-connected toast.
                    if (success.equals("1")) {
                        activity.liveProgressBar.setProgress(activity.liveProgress);
                        // ChristmasProgressTask mode 1 continues the live bar from its current
                        // count to 100 without touching the date, which is saved once just below.
                        activity.liveHandler.postDelayed(new ChristmasProgressTask(activity, 1), 10);
                        activity.prefs.saveDate("date_tv");
                        activity.updateSection(PrefsHelper.readFlag(activity.prefs, "date_tv"), "date_tv", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // Failure reverses the success path: the stored date is removed and the
                        // section is redrawn with the last argument true instead of false.
                        activity.prefs.removeDate("date_tv");
                        activity.updateSection(PrefsHelper.readFlag(activity.prefs, "date_tv"), "date_tv", true);
                        activity.liveProgressBar.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                if (!activity.isFinishing()) {
                    ChristmasActivity.dismissProgressDialog(activity);
                    if (success.equals("1")) {
                        // ChristmasProgressTask mode 4 falls to its default branch, which finishes
                        // the series bar without saving a date.
                        activity.serialsHandler.postDelayed(new ChristmasProgressTask(activity, 4), 10);
                        activity.prefs.saveDate("date_series");
                        activity.updateSection(PrefsHelper.readFlag(activity.prefs, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.prefs.removeDate("date_series");
                        activity.updateSection(PrefsHelper.readFlag(activity.prefs, "date_series"), "date_series", true);
                        activity.serialsProgressBar.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        }
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0:
                ChristmasActivity.showProgressDialog(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.liveProgressBar.setVisibility(View.VISIBLE);
                // The counter is reset to 0 here; otherwise a later download would leave it at 100
                // and the progress task started in onEnd would stop on its first run.
                activity.liveProgress = 0;
                activity.liveProgressBar.setProgress(0);
                // Hands this listener and a fixed code to DelayedTask, which runs 20 ms later on
                // the live handler; the series branch below does the same with its own code and
                // handler.
                activity.liveHandler.postDelayed(new DelayedTask(this, 8), 20);
                break;
            default:
                ChristmasActivity.showProgressDialog(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.serialsProgressBar.setVisibility(View.VISIBLE);
                activity.serialsProgress = 0;
                activity.serialsProgressBar.setProgress(0);
                activity.serialsHandler.postDelayed(new DelayedTask(this, 9), 20);
        }
    }
}
