/*
 * Drives the live TV and series loads for a PlayBoxActivity. onStart shows the section's views and
 * bar, zeroes liveProgress or seriesProgress, and posts a DelayedTask after 20 ms. onEnd leaves
 * the loading state, then either starts a ProgressRunnable on the section's handler or clears the
 * section's saved date and shows an error. The live path works with pbLive, handlerLive and
 * "date_tv"; the series path works with pbSeries, handlerSeries and "date_series".
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.ui.PlayBoxActivity;

import tasks.DelayedTask;
import prefs.PrefsHelper;
import listeners.ResultCallback;

/** Mode 0 handles the live TV update, any other mode the series update. */
public final class PlayBoxUpdateCallback implements ResultCallback {

    /**
     * 0 selects live TV; every other value selects series.
     */
    public final int mode;
    public final PlayBoxActivity activity;
    public PlayBoxUpdateCallback(PlayBoxActivity activity , int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onEnd(String status, String message) {
        switch (mode) {
            case 0:
                // A finishing activity drops the result entirely, including the endLoading call.
                if (activity.isFinishing()){
                    return;
                }
                activity.endLoading();
                if (status.equals("1") ) {
                    // Syncs the bar to liveProgress before the runnable is posted, so the display
                    // matches the counter at that moment.
                    activity.pbLive.setProgress(activity.liveProgress);
                    // Mode 1 is the live variant passed here; the date is saved once right after
                    // instead of being left to the runnable.
                    activity.handlerLive.postDelayed(new ProgressRunnable(activity,1), 10);
                    activity.sharedPref.saveDate("date_tv");
                    activity.updateStatus(PrefsHelper.readFlag(activity.sharedPref, "date_tv"), "date_tv", false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    // On failure the saved date is removed and updateStatus receives true, the
                    // opposite of the success path. Only the bar is hidden.
                    activity.sharedPref.removeDate("date_tv");
                    activity.updateStatus(PrefsHelper.readFlag(activity.sharedPref, "date_tv"), "date_tv", true);

                    activity.pbLive.setVisibility(View.GONE);

                    // Only status "3" shows the message from the result; any other failing status
                    // shows the fixed not-connected text.
                    if (status.equals("3")) {
                        Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                if (activity.isFinishing()){
                    return;
                }
                activity.endLoading();
                if (status.equals("1") ) {
                    // Series success posts a ProgressRunnable in mode 4 on handlerSeries, then
                    // saves "date_series" once.
                    activity.handlerSeries.postDelayed(new ProgressRunnable(activity,4), 10);
                    activity.sharedPref.saveDate("date_series");
                    activity.updateStatus(PrefsHelper.readFlag(activity.sharedPref, "date_series"), "date_series", false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    activity.sharedPref.removeDate("date_series");
                    activity.updateStatus(PrefsHelper.readFlag(activity.sharedPref, "date_series"), "date_series", true);

                    activity.pbSeries.setVisibility(View.GONE);

                    if (status.equals("3")) {
                        Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0:
                PlayBoxActivity.beginLoading(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.pbLive.setVisibility(View.VISIBLE);
                // The counter is zeroed before posting so the animation started later in onEnd
                // does not continue from an earlier run's value.
                activity.liveProgress = 0;
                activity.pbLive.setProgress(0);
                // Posted on handlerLive, the same handler onEnd later uses for the live runnable.
                activity.handlerLive.postDelayed(new DelayedTask(this, 23), 20);
                break;
            default:
                PlayBoxActivity.beginLoading(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.pbSeries.setVisibility(View.VISIBLE);
                activity.seriesProgress = 0;
                activity.pbSeries.setProgress(0);
                // Series counterpart of the live setup, on handlerSeries with pbSeries and
                // seriesProgress.
                activity.handlerSeries.postDelayed(new DelayedTask(this, 24), 20);
                break;
        }
    }
}
