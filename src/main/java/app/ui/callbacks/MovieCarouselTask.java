/*
 * One Runnable class serves MovieUiActivity for two jobs chosen by actionId. Id 0 advances the
 * banner carousel and posts activity.bannerRunnable again. Any other id shows a dialog if the
 * activity is not finishing.
 */
package app.ui.callbacks;

import android.os.Handler;

import app.config.AppConfig;
import app.dialog.DialogHelper;

import com.lantabex.activity.ui.MovieUiActivity;

import java.util.ArrayList;

public final class MovieCarouselTask implements Runnable {
    public final int actionId;
    public final MovieUiActivity activity;

    public MovieCarouselTask(MovieUiActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        MovieUiActivity activity = this.activity;
        switch (actionId) {
            case 0:
                Handler handler = activity.bannerHandler;
                // The shared AppConfig.impressionLog list and the AppConfig.viewCount index drive
                // the banner; an empty list stops the cycle.
                ArrayList list = AppConfig.impressionLog;
                if (!list.isEmpty()) {
                    // Advance to the next item, wrapping back to the first one
                    if (AppConfig.viewCount < list.size() - 1) {
                        // For a list of 3 the index runs 0, 1, 2 and then back to 0; an index
                        // already at or past the last slot also resets to 0.
                        AppConfig.viewCount++;
                    } else {
                        AppConfig.viewCount = 0;
                    }
                    activity.updateBanner();
                    // postDelayed schedules the next step 20000 ms later, so the carousel repeats
                    // until the list is empty and the callbacks are removed.
                    handler.postDelayed(activity.bannerRunnable, 20000L);
                } else {
                    handler.removeCallbacks(activity.bannerRunnable);
                }
                return;
            default:
                // Skipping the dialog on a finishing activity avoids showing it on a screen that
                // is closing.
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
                return;
        }
    }
}
