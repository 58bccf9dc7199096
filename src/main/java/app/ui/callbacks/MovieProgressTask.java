/*
 * Runs the same self-reposting progress fill as the other progress tasks, here on
 * MovieUiActivity's counters, bars and handlers. Kind 0 fills the series section, 1 the movie
 * section, 2 and 3 the live section, and any other value the series section again. Kinds 3 and
 * above also save the section date and redraw its label on every tick. Each run adds 1 to the
 * activity's counter, hides the section's views at 99 and reposts after 10 ms until the counter
 * reaches 100. MovieUiListener posts kind 1 after a successful movie refresh.
 */
package app.ui.callbacks;

import android.view.View;

import com.lantabex.R;
import com.lantabex.activity.ui.MovieUiActivity;

import prefs.PrefsHelper;

public final class MovieProgressTask implements Runnable {

    /**
     * Chooses the section branch and stays fixed for the life of the instance.
     */
    public final int kind;
    public final MovieUiActivity activity;

    public MovieProgressTask(MovieUiActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // Advances the progress bar by one step and reposts itself until it reaches 100
    @Override
    public final void run() {
        switch (kind) {

            case 0:
                // The guard ends the chain: a counter already at 100 or above makes the run do
                // nothing, so a section's counter must be reset before a new fill.
                if (activity.serialsProgressValue < 100) {
                    activity.serialsProgressValue += 1;
                    activity.serialsProgress.setProgress(activity.serialsProgressValue);
                    // At 99 the section is hidden; the following run still sets 100 on the hidden
                    // bar and reposts once more before the guard stops it.
                    if (activity.serialsProgressValue == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgress.setVisibility(View.GONE);
                    }
                    activity.serialsHandler.postDelayed(
                            this,
                            10
                    );
                }
                break;

            case 1:
                // Movie fill: from 0, with 10 ms between runs, the view is hidden after 99 ticks,
                // roughly one second plus scheduling delay.
                if (activity.movieProgressValue < 100) {
                    activity.movieProgressValue += 1;
                    activity.movieProgress.setProgress(activity.movieProgressValue);
                    if (activity.movieProgressValue == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgress.setVisibility(View.GONE);
                    }
                    activity.movieHandler.postDelayed(
                            this,
                            10
                    );
                }
                break;

            case 2:
                // Live fill without preference writes.
                if (activity.liveProgressValue < 100) {
                    activity.liveProgressValue += 1;
                    activity.liveProgress.setProgress(activity.liveProgressValue);
                    if (activity.liveProgressValue == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(
                                View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(
                                View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(
                                View.GONE);
                        activity.liveProgress.setVisibility(View.GONE);
                    }
                    activity.liveHandler.postDelayed(
                            this,
                            10
                    );
                }
                break;

            case 3:
                if (activity.liveProgressValue < 100) {
                    activity.liveProgressValue += 1;
                    activity.liveProgress.setProgress(activity.liveProgressValue);
                    if (activity.liveProgressValue == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgress.setVisibility(View.GONE);
                    }
                    // Kind 3 rewrites date_tv and the section label on every tick, not just once
                    // at the end.
                    activity.prefs.saveDate("date_tv");
                    activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_tv"), "date_tv", false);
                    activity.liveHandler.postDelayed(
                            this,
                            10
                    );
                }
                break;

            default:
                // The default shares the series counter with kind 0 but also writes date_series on
                // each tick.
                if (activity.serialsProgressValue < 100) {
                    activity.serialsProgressValue += 1;
                    activity.serialsProgress.setProgress(activity.serialsProgressValue);
                    if (activity.serialsProgressValue == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgress.setVisibility(View.GONE);
                    }
                    activity.prefs.saveDate("date_series");
                    activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_series"), "date_series", false);
                    activity.serialsHandler.postDelayed(
                            this,
                            10
                    );
                }
                break;

        }
    }
}
