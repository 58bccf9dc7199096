/*
 * Animates one section's progress bar on OneUIActivity up to 100. Each run adds one to the
 * section's counter and reposts itself on the section's Handler every 10 ms. When the count
 * reaches 99 the section's overlay views are hidden. The counter lives on the activity, so a
 * caller must reset it before posting the first run; the loop ends once the counter hits 100. Mode
 * 0 is movies, 1 and 2 are live TV, and 3 and any other value are series. Modes 2 and 3 also save
 * the section's date and refresh its display on each tick.
 */
package app.ui.callbacks;

import android.view.View;

import com.lantabex.R;
import com.lantabex.activity.ui.OneUIActivity;

import prefs.PrefsHelper;

public final class OneUiProgressTask implements Runnable {

    /**
     * Picks which counter, bar, views and handler run works on.
     */
    private final int mode;
    private final OneUIActivity activity;

    public OneUiProgressTask(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // This is the loop's only stop condition. From 0, the 99th run hides the views,
                // the 100th sets the bar to 100 and reposts, and the 101st sees 100 and returns
                // without posting.
                if (activity.movieProgressCount < 100) {
                    activity.movieProgressCount++;
                    activity.movieProgress.setProgress(activity.movieProgressCount);
                    // The views are hidden one step early, at 99, so they are gone before the bar
                    // shows its final value.
                    if (activity.movieProgressCount == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgress.setVisibility(View.GONE);
                    }
                    // Reposting this same instance keeps a single chain running; two chains on one
                    // section would share the counter and finish in half the time.
                    activity.movieHandler.postDelayed(this, 10);
                }
                break;
            case 1:
                if (activity.liveProgressCount < 100) {
                    activity.liveProgressCount++;
                    activity.liveProgress.setProgress(activity.liveProgressCount);
                    if (activity.liveProgressCount == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgress.setVisibility(View.GONE);
                    }
                    activity.liveHandler.postDelayed(this, 10);
                }
                break;
            case 2:
                if (activity.liveProgressCount < 100) {
                    activity.liveProgressCount++;
                    activity.liveProgress.setProgress(activity.liveProgressCount);
                    if (activity.liveProgressCount == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgress.setVisibility(View.GONE);
                    }
                    // Stores the current date and refreshes the live section on every tick of the
                    // run, not just once at the end.
                    activity.prefs.saveDate("date_tv");
                    activity.updateSection(PrefsHelper.readFlag(activity.prefs, "date_tv"), "date_tv", false);
                    activity.liveHandler.postDelayed(this, 10);
                }
                break;
            case 3:
                if (activity.serialsProgressCount < 100) {
                    activity.serialsProgressCount++;
                    activity.serialsProgress.setProgress(activity.serialsProgressCount);
                    if (activity.serialsProgressCount == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgress.setVisibility(View.GONE);
                    }
                    activity.prefs.saveDate("date_series");
                    activity.updateSection(PrefsHelper.readFlag(activity.prefs, "date_series"), "date_series", false);
                    activity.serialsHandler.postDelayed(this, 10);
                }
                break;
            default:
                // Default matches mode 3 but skips saving the date, for callers that store it
                // themselves.
                if (activity.serialsProgressCount < 100) {
                    activity.serialsProgressCount++;
                    activity.serialsProgress.setProgress(activity.serialsProgressCount);
                    if (activity.serialsProgressCount == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgress.setVisibility(View.GONE);
                    }
                    activity.serialsHandler.postDelayed(this, 10);
                }
        }
    }
}
