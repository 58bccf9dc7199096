/*
 * Drives a download for VUIActivity: mode 0 covers the live TV section and any other mode covers
 * series. onStart shows the dialog, makes the section's overlay views and bar visible, zeroes the
 * counter and posts a UiTaskRunnable 20 ms later. onEnd dismisses the dialog. On success it starts
 * VUiProgressTask to carry the bar to 100 and stores the section's date; on failure it removes the
 * date and hides the bar. onStart must come first, since the progress task counts from the counter
 * it reset.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.ui.VUIActivity;

import listeners.ResultCallback;
import prefs.PrefsHelper;

public final class VUiResponseListener implements ResultCallback {

    private final int mode;
    public final VUIActivity activity;

    public VUiResponseListener(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onEnd(String success, String message) {
        switch (mode) {
            case 0:
                // A result that arrives while the activity is finishing is ignored, so no views or
                // stored dates of a closing screen change.
                if (!activity.isFinishing()) {
                    VUIActivity.dismissDialog(activity);
                    // success must not be null, because equals is called on it. "1" takes the
                    // success path, "3" shows the message passed in, and anything else shows the
                    // not-connected toast.
                    if (success.equals("1")) {
                        activity.liveProgress.setProgress(activity.liveProgressCount);
                        // VUiProgressTask mode 1 carries the live bar from its current count to
                        // 100 and leaves the date alone; the date is stored once on the next line.
                        activity.liveHandler.postDelayed(new VUiProgressTask(activity, 1), 10);
                        activity.prefs.saveDate("date_tv");
                        activity.updateRenewal(PrefsHelper.readFlag(activity.prefs, "date_tv"), "date_tv", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // On failure the date is removed and updateRenewal gets true as its last
                        // argument, where success passes false.
                        activity.prefs.removeDate("date_tv");
                        activity.updateRenewal(PrefsHelper.readFlag(activity.prefs, "date_tv"), "date_tv", true);
                        activity.liveProgress.setVisibility(View.GONE);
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
                    VUIActivity.dismissDialog(activity);
                    if (success.equals("1")) {
                        // Mode 4 falls into VUiProgressTask's default branch, which finishes the
                        // series bar without saving a date.
                        activity.serialsHandler.postDelayed(new VUiProgressTask(activity, 4), 10);
                        activity.prefs.saveDate("date_series");
                        activity.updateRenewal(PrefsHelper.readFlag(activity.prefs, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.prefs.removeDate("date_series");
                        activity.updateRenewal(PrefsHelper.readFlag(activity.prefs, "date_series"), "date_series", true);
                        activity.serialsProgress.setVisibility(View.GONE);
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
                VUIActivity.showDialog(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.liveProgress.setVisibility(View.VISIBLE);
                // Resetting the counter lets the progress task started in onEnd run its full
                // count; left at 100, that task would stop on its first run.
                activity.liveProgressCount = 0;
                activity.liveProgress.setProgress(0);
                // Passes this listener and a fixed code to UiTaskRunnable, which runs 20 ms later
                // on the live handler; the series branch does the same with its own code and
                // handler.
                activity.liveHandler.postDelayed(new UiTaskRunnable(this, 2), 20);
                break;
            default:
                VUIActivity.showDialog(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.serialsProgress.setVisibility(View.VISIBLE);
                activity.serialsProgressCount = 0;
                activity.serialsProgress.setProgress(0);
                activity.serialsHandler.postDelayed(new UiTaskRunnable(this, 3), 20);
        }
    }
}
