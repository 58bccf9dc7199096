/*
 * Animates the PlayBoxActivity loading bars with a Runnable that reposts itself. Each run advances
 * one of the activity's counters (movieProgress, liveProgress or seriesProgress), shows it on the
 * matching bar and posts itself again on that counter's Handler. The index picks the bar: 0 is
 * movies, 1 and 2 are live TV, and 3 and any other value are series. The counters live on the
 * activity and are never reset here, so a rerun continues from their current value and ends at
 * once at 100.
 */
package app.ui.callbacks;

import android.view.View;
import com.lantabex.R;
import com.lantabex.activity.ui.PlayBoxActivity;
import prefs.PrefsHelper;

/**
 * Steps one of the loading bars forward every 10 ms until it reaches 100,
 * hiding the related views once it hits 99.
 */
public final class ProgressRunnable implements Runnable {

    public final int index;
    public final PlayBoxActivity activity;

    public ProgressRunnable(PlayBoxActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                PlayBoxActivity activity = this.activity;
                // Trace from 0: the 99th run sets 99 and hides the views. The 100th run sets 100
                // and posts once more, and that last run sees 100 and stops, so about 101 runs at
                // least 10 ms apart.
                if (activity.movieProgress < 100) {
                    PlayBoxActivity activity2 = this.activity;
                    activity2.movieProgress++;
                    activity2.movieProgressBar.setProgress(this.activity.movieProgress);
                    if (this.activity.movieProgress == 99) {
                        this.activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        this.activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    // Reposting this same instance keeps the loop going; returning without a post
                    // ends it.
                    this.activity.movieHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            case 1:
                // Indexes 1 and 2 share liveProgress, so if both are posted the counter advances
                // twice per interval and the bar fills twice as fast.
                if (this.activity.liveProgress < 100) {
                    this.activity.liveProgress++;
                    this.activity.liveProgressBar.setProgress(this.activity.liveProgress);
                    if (this.activity.liveProgress == 99) {
                        // At 99 the four live-related views are hidden along with the bar, one
                        // tick before the loop stops.
                        this.activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        this.activity.liveProgressBar.setVisibility(View.GONE);
                    }
                    this.activity.liveHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            // Like index 1, but every tick also stores the "date_tv" date and calls updateStatus.
            // Starting from 0, that happens 100 times.
            case 2:
                if (this.activity.liveProgress < 100) {
                    this.activity.liveProgress++;
                    this.activity.liveProgressBar.setProgress(this.activity.liveProgress);
                    if (this.activity.liveProgress == 99) {
                        this.activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        this.activity.liveProgressBar.setVisibility(View.GONE);
                    }
                    // The date is saved and the status refreshed on every tick, not once at the
                    // end, so both repeat even after the bar is hidden at 99.
                    this.activity.sessionHelper.saveDate("date_tv");
                    this.activity.updateStatus(PrefsHelper.readFlag(this.activity.sessionHelper, "date_tv"), "date_tv", false);
                    this.activity.liveHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            case 3:
                // Case 3 and the default share seriesProgress; only case 3 stores "date_series"
                // and refreshes the status.
                if (this.activity.seriesProgress < 100) {
                    this.activity.seriesProgress++;
                    this.activity.seriesProgressBar.setProgress(this.activity.seriesProgress);
                    if (this.activity.seriesProgress == 99) {
                        this.activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        this.activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    this.activity.sessionHelper.saveDate("date_series");
                    this.activity.updateStatus(PrefsHelper.readFlag(this.activity.sessionHelper, "date_series"), "date_series", false);
                    this.activity.seriesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            default:
                if (this.activity.seriesProgress < 100) {
                    this.activity.seriesProgress++;
                    this.activity.seriesProgressBar.setProgress(this.activity.seriesProgress);
                    if (this.activity.seriesProgress == 99) {
                        this.activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        this.activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    this.activity.seriesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
        }
    }
}
