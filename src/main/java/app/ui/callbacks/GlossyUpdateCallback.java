/*
 * Drives the live TV and series loads for a GlossyActivity. onStart shows the section's views and
 * bar, zeroes the shared counter and posts a DelayedTask after 20 ms. onEnd leaves the loading
 * state, then either starts a GlossyProgressRunnable to finish the bar or clears the section's
 * saved date and shows an error. The live path uses handlerLive, pbLive, progressLive and the key
 * "date_tv"; the series path uses handlerSeries, pbSeries, progressSeries and "date_series".
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.ui.GlossyActivity;

import tasks.DelayedTask;
import listeners.ResultCallback;
import prefs.PrefsHelper;

/** Mode 0 handles the live TV update, any other mode the series update. */
public final class GlossyUpdateCallback implements ResultCallback {

    /**
     * 0 selects live TV; every other value selects series.
     */
    public final int mode;
    public final GlossyActivity activity;
    public GlossyUpdateCallback(GlossyActivity activity , int mode) {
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
                GlossyActivity.endLoading(activity);
                if (status.equals("1") ) {
                    // Syncs the bar to the counter before the runnable starts incrementing it, so
                    // the display and progressLive agree from the first tick.
                    activity.pbLive.setProgress(activity.progressLive);
                    // Runnable mode 0 only animates and hides views, so the date is saved once
                    // here instead of on every tick.
                    activity.handlerLive.postDelayed(new GlossyProgressRunnable(activity,0), 10);
                    activity.sharedPref.saveDate("date_tv");
                    activity.updateStatus(PrefsHelper.readFlag(activity.sharedPref, "date_tv"), "date_tv", false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    // On failure the saved date is removed and updateStatus receives true, the
                    // opposite of the success path. Only the bar is hidden; the section views stay
                    // as onStart left them.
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
                GlossyActivity.endLoading(activity);
                if (status.equals("1") ) {
                    // Series success uses runnable mode 3, which animates without per-tick date
                    // writes, because the date is saved right after.
                    activity.handlerSeries.postDelayed(new GlossyProgressRunnable(activity,3), 10);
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
                GlossyActivity.beginLoading(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.pbLive.setVisibility(View.VISIBLE);
                // The counter is zeroed before posting because the runnable posted in onEnd counts
                // up from this shared field.
                activity.progressLive = 0;
                activity.pbLive.setProgress(0);
                // Posted on handlerLive, the same handler onEnd later uses for the live progress
                // runnable.
                activity.handlerLive.postDelayed(new DelayedTask(this, 11), 20);
                break;
            default:
                GlossyActivity.beginLoading(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.pbSeries.setVisibility(View.VISIBLE);
                activity.progressSeries = 0;
                activity.pbSeries.setProgress(0);
                // Series counterpart of the live setup, on handlerSeries with pbSeries and
                // progressSeries.
                activity.handlerSeries.postDelayed(new DelayedTask(this, 12), 20);
                break;
        }
    }
}
