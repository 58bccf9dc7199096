/*
 * Animates one section's progress bar on ChristmasActivity up to 100. Each run adds one to the
 * counter and reposts itself on that section's Handler after 10 ms. When the count reaches 99 the
 * section's overlay views are hidden. The counter is a field on the activity, so whoever starts
 * the loop must reset it first; the loop stops on its own once the counter is 100. The mode picks
 * the section: 0 is movies, 1 and 2 are live TV, and 3 and any other value are series. Modes 2 and
 * 3 also save the section's date and refresh its display on each tick.
 */
package app.ui.callbacks;

import android.view.View;

import com.lantabex.R;
import com.lantabex.activity.ui.ChristmasActivity;

import prefs.PrefsHelper;

public final class ChristmasProgressTask implements Runnable {

    /**
     * Selects the counter, the bar, the views and the handler used by run.
     */
    private final int mode;
    private final ChristmasActivity activity;

    public ChristmasProgressTask(ChristmasActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // This guard is the only exit from the loop. Starting from 0, run 99 sets the bar
                // to 99 and hides the views, and run 100 sets 100 and posts once more. That next
                // run finds 100 and returns, so there are 101 runs, about 10 ms apart.
                if (activity.progress < 100) {
                    activity.progress++;
                    activity.movieProgressBar.setProgress(activity.progress);
                    // The views are hidden at 99, one step before the last increment, so they are
                    // already gone when the bar reaches 100.
                    if (activity.progress == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    // The same instance is reposted, so a second task started for the same section
                    // would also add to the shared counter and speed the bar up.
                    activity.extraHandler.postDelayed(this, 10);
                }
                break;
            case 1:
                if (activity.liveProgress < 100) {
                    activity.liveProgress++;
                    activity.liveProgressBar.setProgress(activity.liveProgress);
                    if (activity.liveProgress == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgressBar.setVisibility(View.GONE);
                    }
                    activity.liveHandler.postDelayed(this, 10);
                }
                break;
            case 2:
                if (activity.liveProgress < 100) {
                    activity.liveProgress++;
                    activity.liveProgressBar.setProgress(activity.liveProgress);
                    if (activity.liveProgress == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgressBar.setVisibility(View.GONE);
                    }
                    // Unlike mode 1, this saves the date and refreshes the live section on every
                    // tick, up to 100 times in a full run, not only at the end.
                    activity.prefs.saveDate("date_tv");
                    activity.updateSection(PrefsHelper.readFlag(activity.prefs, "date_tv"), "date_tv", false);
                    activity.liveHandler.postDelayed(this, 10);
                }
                break;
            case 3:
                if (activity.serialsProgress < 100) {
                    activity.serialsProgress++;
                    activity.serialsProgressBar.setProgress(activity.serialsProgress);
                    if (activity.serialsProgress == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgressBar.setVisibility(View.GONE);
                    }
                    activity.prefs.saveDate("date_series");
                    activity.updateSection(PrefsHelper.readFlag(activity.prefs, "date_series"), "date_series", false);
                    activity.serialsHandler.postDelayed(this, 10);
                }
                break;
            default:
                // Default is mode 3 without the date saving; ChristmasResponseListener's mode 4
                // ends up here.
                if (activity.serialsProgress < 100) {
                    activity.serialsProgress++;
                    activity.serialsProgressBar.setProgress(activity.serialsProgress);
                    if (activity.serialsProgress == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgressBar.setVisibility(View.GONE);
                    }
                    activity.serialsHandler.postDelayed(this, 10);
                }
        }
    }
}
