/*
 * Steps a home section's progress bar once every 20 ms and stops by itself at 50. The target is
 * the load callback that posted the task. Each run casts the target by kind to reach its activity,
 * where the counter, bar and handler live and are changed. So the counter is shared with that
 * activity and with whatever later moves the bar on from 50. A target of the wrong type for its
 * kind fails at the cast when run executes, not at construction.
 */
package tasks;

import android.os.Handler;
import android.widget.ProgressBar;

import app.ui.callbacks.BlackPantherListener;
import app.ui.callbacks.BlackPantherLoginListener;
import app.ui.callbacks.ChristmasMovieCallback;
import app.ui.callbacks.ChristmasResponseListener;
import app.ui.callbacks.DateSyncCallback;
import app.ui.callbacks.GlossyLoginCallback;
import app.ui.callbacks.GlossyUpdateCallback;
import app.ui.callbacks.MovieUiCallback;
import app.ui.callbacks.MovieUiListener;
import app.ui.callbacks.OneUiMovieCallback;
import app.ui.callbacks.PlayBoxLoginCallback;
import app.ui.callbacks.PlayBoxUpdateCallback;
import app.ui.callbacks.SportsListener;

import com.lantabex.activity.ui.BlackPantherActivity;
import com.lantabex.activity.ui.ChristmasActivity;
import com.lantabex.activity.ui.GlossyActivity;
import com.lantabex.activity.ui.MovieUiActivity;
import com.lantabex.activity.ui.OneUIActivity;
import com.lantabex.activity.ui.PlayBoxActivity;
import com.lantabex.activity.ui.SportsActivity;

/**
 * The first half of a home section's progress bar while its download runs: each run adds 1 to the
 * section's counter, shows it and reposts itself 20 ms later until the counter reaches 50 (about one
 * second). The load callback that posts it is the target; kind picks the screen and the section
 * (live, series or movies). The callback's end step takes the same counter on to 100.
 */
public final class DelayedTask implements Runnable {

    /**
     * Must be the callback type the kind expects, for example GlossyUpdateCallback for 11 and 12;
     * any other object makes the cast in run throw ClassCastException.
     */
    public final Object target;
    /**
     * Only 5 to 13 and 17 to 25 have their own cases; 14 to 16 and every other value fall to the
     * SportsActivity branch.
     */
    public final int kind;

    /**
     * Target and kind are stored unchecked; a mismatch shows up only the first time run executes.
     */
    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Each run is a single step; a counter already at 50 or more leaves the bar and handler
     * untouched, which ends the chain.
     */
    @Override
    public void run() {
        // Each screen has three kinds, mostly in the order live, series, movies, but
        // MovieUiActivity uses 17 for movies and 18 and 19 for live and series.
        switch (kind) {
            case 5: {
                BlackPantherActivity a = ((BlackPantherListener) target).activity;
                // Pre-increment raises the counter before it is shown, so from 0 the bar shows 1,
                // 2 and so on up to 50.
                if (a.liveProgressValue < 50) step(++a.liveProgressValue, a.liveProgress, a.liveHandler);
                break;
            }
            case 6: {
                BlackPantherActivity a = ((BlackPantherListener) target).activity;
                if (a.serialsProgressValue < 50) step(++a.serialsProgressValue, a.serialsProgress, a.serialsHandler);
                break;
            }
            case 7: {
                BlackPantherActivity a = ((BlackPantherLoginListener) target).activity;
                if (a.movieProgressValue < 50) step(++a.movieProgressValue, a.movieProgress, a.movieHandler);
                break;
            }
            case 8: {
                ChristmasActivity a = ((ChristmasResponseListener) target).activity;
                // In this activity and in PlayBoxActivity the int counters carry bar-like names
                // such as liveProgress, while the bars are the fields ending in ProgressBar.
                if (a.liveProgress < 50) step(++a.liveProgress, a.liveProgressBar, a.liveHandler);
                break;
            }
            case 9: {
                ChristmasActivity a = ((ChristmasResponseListener) target).activity;
                if (a.serialsProgress < 50) step(++a.serialsProgress, a.serialsProgressBar, a.serialsHandler);
                break;
            }
            case 10: {
                ChristmasActivity a = ((ChristmasMovieCallback) target).activity;
                // The Christmas movie counter is named progress and reposts on extraHandler, so
                // cancelling this chain has to go through that handler.
                if (a.progress < 50) step(++a.progress, a.movieProgressBar, a.extraHandler);
                break;
            }
            case 11: {
                GlossyActivity a = ((GlossyUpdateCallback) target).activity;
                if (a.progressLive < 50) step(++a.progressLive, a.pbLive, a.handlerLive);
                break;
            }
            case 12: {
                GlossyActivity a = ((GlossyUpdateCallback) target).activity;
                if (a.progressSeries < 50) step(++a.progressSeries, a.pbSeries, a.handlerSeries);
                break;
            }
            case 13: {
                GlossyActivity a = ((GlossyLoginCallback) target).activity;
                if (a.progressMovie < 50) step(++a.progressMovie, a.pbMovie, a.handlerMovie);
                break;
            }
            case 17: {
                MovieUiActivity a = ((MovieUiListener) target).activity;
                if (a.movieProgressValue < 50) step(++a.movieProgressValue, a.movieProgress, a.movieHandler);
                break;
            }
            case 18: {
                MovieUiActivity a = ((MovieUiCallback) target).activity;
                if (a.liveProgressValue < 50) step(++a.liveProgressValue, a.liveProgress, a.liveHandler);
                break;
            }
            case 19: {
                MovieUiActivity a = ((MovieUiCallback) target).activity;
                if (a.serialsProgressValue < 50) step(++a.serialsProgressValue, a.serialsProgress, a.serialsHandler);
                break;
            }
            case 20: {
                OneUIActivity a = ((DateSyncCallback) target).activity;
                // OneUIActivity names its counters with a Count suffix.
                if (a.liveProgressCount < 50) step(++a.liveProgressCount, a.liveProgress, a.liveHandler);
                break;
            }
            case 21: {
                OneUIActivity a = ((DateSyncCallback) target).activity;
                if (a.serialsProgressCount < 50) step(++a.serialsProgressCount, a.serialsProgress, a.serialsHandler);
                break;
            }
            case 22: {
                OneUIActivity a = ((OneUiMovieCallback) target).activity;
                if (a.movieProgressCount < 50) step(++a.movieProgressCount, a.movieProgress, a.movieHandler);
                break;
            }
            case 23: {
                PlayBoxActivity a = ((PlayBoxUpdateCallback) target).activity;
                if (a.liveProgress < 50) step(++a.liveProgress, a.liveProgressBar, a.liveHandler);
                break;
            }
            case 24: {
                PlayBoxActivity a = ((PlayBoxUpdateCallback) target).activity;
                if (a.seriesProgress < 50) step(++a.seriesProgress, a.seriesProgressBar, a.seriesHandler);
                break;
            }
            case 25: {
                PlayBoxActivity a = ((PlayBoxLoginCallback) target).activity;
                if (a.movieProgress < 50) step(++a.movieProgress, a.movieProgressBar, a.movieHandler);
                break;
            }
            default: {
                // The default branch needs a SportsListener target and drives the Sports movie
                // section.
                SportsActivity a = ((SportsListener) target).activity;
                if (a.movieProgressValue < 50) step(++a.movieProgressValue, a.movieProgress, a.movieHandler);
                break;
            }
        }
    }

    /**
     * Reposts the same instance, so kind and target stay fixed for the whole chain. From 0 that is
     * 50 steps of 20 ms, about one second; from 30 only 20 steps, about 400 ms, remain.
     */
    private void step(int value, ProgressBar bar, Handler handler) {
        bar.setProgress(value);
        handler.postDelayed(this, 20);
    }
}
