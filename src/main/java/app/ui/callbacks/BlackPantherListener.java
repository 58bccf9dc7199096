/*
 * Drives the refresh feedback for two sections of BlackPantherActivity: kind 0 covers the live
 * views (live TV, EPG, catch-up, multiple screen), and any other kind covers the series views.
 * onStart opens the dialog, shows the section's views with a progress bar reset to 0, then posts a
 * DelayedTask on that section's handler after 20 ms. onEnd reports the result: it closes the
 * dialog and either starts a BlackPantherProgressTask that fills the bar and records the section
 * date, or clears the date and hides the bar. The progress counters and handlers are fields on the
 * activity, shared with the progress task.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.ui.BlackPantherActivity;

import listeners.ResultCallback;
import prefs.PrefsHelper;
import tasks.DelayedTask;

public final class BlackPantherListener implements ResultCallback {

    /**
     * Value 0 picks the live section; every other value falls to the series branch of both
     * switches.
     */
    public final int kind;  // selects which section this listener handles
    public final BlackPantherActivity activity;

    public BlackPantherListener(BlackPantherActivity activity, int type) {
        this.kind = type;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (kind) {

            case 0:
                BlackPantherActivity.showDialog(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.liveProgress.setVisibility(View.VISIBLE);
                // Resetting the shared counter to 0 lets the progress task posted from onEnd count
                // up from here; a counter left at 100 would stop that task on its first run.
                activity.liveProgressValue = 0;
                activity.liveProgress.setProgress(0);
                // Posted with a 20 ms delay, so the DelayedTask runs on the live handler only
                // after onStart has returned.
                activity.liveHandler.postDelayed(new DelayedTask(this, 5), 20L);
                break;

            default:
                // Series branch: the same sequence as kind 0, but using the series view, bar,
                // counter and handler, and DelayedTask code 6.
                BlackPantherActivity.showDialog(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.serialsProgress.setVisibility(View.VISIBLE);
                activity.serialsProgressValue = 0;
                activity.serialsProgress.setProgress(0);
                activity.serialsHandler.postDelayed(new DelayedTask(this, 6), 20L);
                break;

        }
    }

    @Override
    public final void onEnd(String s, String s1) {
        // s is the result code and must be non-null because equals is called on it: "1" means
        // success, "3" shows s1 as the message, and any other value shows the fixed not-connected
        // text.
        switch (kind) {

            case 0:
                // Nothing runs while the activity is finishing, so no dialog, view or preference
                // is touched once the screen is closing.
                if (!activity.isFinishing()) {
                    BlackPantherActivity.dismissDialog(activity);
                    if (s.equals("1")) {
                        // Only this branch pushes the current counter to the bar before starting
                        // the task. The task then adds 1 every 10 ms: from 0 it hides the views on
                        // reaching 99 and posts nothing more after the run that reaches 100.
                        activity.liveProgress.setProgress(activity.liveProgressValue);
                        activity.liveHandler.postDelayed(
                                new BlackPantherProgressTask(activity, 0),
                                10L
                        );
                        // Success records a date under date_tv and redraws the section label with
                        // the value read back by PrefsHelper.readFlag, passing false where the
                        // failure path passes true.
                        activity.prefs.saveDate("date_tv");
                        activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_tv"), "date_tv", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // The date is removed before it is read back, so the label is built from
                        // the cleared value.
                        activity.prefs.removeDate("date_tv");
                        activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_tv"), "date_tv", true);
                        activity.liveProgress.setVisibility(View.GONE);
                        // Code 3 shows the message carried in s1; any other non-success code uses
                        // the fixed string resource.
                        if (s.equals("3")) {
                            Toasty.makeText(activity, true, s1, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            default:
                if (!activity.isFinishing()) {
                    BlackPantherActivity.dismissDialog(activity);
                    if (s.equals("1")) {
                        // Series success posts BlackPantherProgressTask kind 3, which fills the
                        // series bar without writing preferences; the date is saved once, just
                        // below.
                        activity.serialsHandler.postDelayed(
                                new BlackPantherProgressTask(activity, 3),
                                10L
                        );
                        activity.prefs.saveDate("date_series");
                        activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.prefs.removeDate("date_series");
                        activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_series"), "date_series", true);
                        activity.serialsProgress.setVisibility(View.GONE);
                        if (s.equals("3")) {
                            Toasty.makeText(activity, true, s1, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

        }
    }
}
