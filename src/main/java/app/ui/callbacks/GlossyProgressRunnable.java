/*
 * Animates one of three progress bars on a GlossyActivity by reposting itself on that bar's
 * handler every 10 ms, incrementing the matching counter field on the activity. Modes 0 and 1
 * drive the live bar (progressLive, handlerLive), modes 2 and 3 drive the series bar, and any
 * other value drives the movie bar. Modes 1 and 2 also save the section's date and refresh its
 * status on every tick. The callbacks' onStart methods zero the counter and make the views visible
 * before the first run.
 */
package app.ui.callbacks;

import android.view.View;

import com.lantabex.R;
import com.lantabex.activity.ui.GlossyActivity;

import prefs.PrefsHelper;

/** Advances a progress bar step by step until it reaches 100, hiding its views at 99. */
public final class GlossyProgressRunnable implements Runnable {

    /**
     * Fixed at construction, so the same instance keeps taking the same branch each time it
     * reposts itself.
     */
    public final int mode;
    public final GlossyActivity activity;
    public GlossyProgressRunnable(GlossyActivity activity , int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Trace from 0: run 99 sets the counter to 99 and hides the views, run 100 sets it
                // to 100 and still reposts, and run 101 sees 100 and stops. The chain therefore
                // lasts about 101 runs, roughly one second. A counter already at 100 or more ends
                // it at once.
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLive.setProgress(activity.progressLive);
                    // Views are hidden at 99, one tick before the last increment. The bar is
                    // hidden as well, so the final setProgress(100) lands on an invisible bar.
                    if (activity.progressLive == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLive.setVisibility(View.GONE);
                    }
                    activity.handlerLive.postDelayed(this, 10);
                }
                break;
            case 1:
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLive.setProgress(activity.progressLive);
                    if (activity.progressLive == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLive.setVisibility(View.GONE);
                    }
                    // Unlike mode 0, this branch writes the date and refreshes the status on every
                    // tick, about a hundred times in one animation.
                    activity.sharedPref.saveDate("date_tv");
                    activity.updateStatus(PrefsHelper.readFlag(activity.sharedPref, "date_tv"), "date_tv", false);
                    activity.handlerLive.postDelayed(this, 10);
                }
                break;
            case 2:
                if (activity.progressSeries < 100) {
                    activity.progressSeries++;
                    activity.pbSeries.setProgress(activity.progressSeries);
                    if (activity.progressSeries == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSeries.setVisibility(View.GONE);
                    }
                    activity.sharedPref.saveDate("date_series");
                    activity.updateStatus(PrefsHelper.readFlag(activity.sharedPref, "date_series"), "date_series", false);
                    activity.handlerSeries.postDelayed(this, 10);
                }
                break;
            // Same series animation as mode 2 but without per-tick date writes;
            // GlossyUpdateCallback uses this mode and saves the date once itself.
            case 3:
                if (activity.progressSeries < 100) {
                    activity.progressSeries++;
                    activity.pbSeries.setProgress(activity.progressSeries);
                    if (activity.progressSeries == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSeries.setVisibility(View.GONE);
                    }
                    activity.handlerSeries.postDelayed(this, 10);
                }
                break;
            // Any mode above 3, or any negative mode, drives the movie bar; GlossyLoginCallback
            // passes 4 to reach it.
            default:
                if (activity.progressMovie < 100) {
                    activity.progressMovie++;
                    activity.pbMovie.setProgress(activity.progressMovie);
                    if (activity.progressMovie == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    activity.handlerMovie.postDelayed(this, 10);
                }
                break;
        }
    }
}
