/*
 * Handles section refresh feedback and a poster load for SportsActivity. Kind 0 drives the movie
 * section, and any kind other than 0 or 1 drives the series section. onStart opens the dialog,
 * shows the section with its bar reset to 0, and posts a delayed runnable on its handler. onEnd
 * closes the dialog and either starts SportsProgressTask and records the section date, or clears
 * the date and shows an error. Kind 1 does nothing in onStart, yet onEnd treats it like the series
 * kind, and onLoadResult ignores kind and shows the first item's poster.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.ui.SportsActivity;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import listeners.ListCallback;
import listeners.ResultCallback;
import model.ContentItem;
import prefs.PrefsHelper;
import tasks.DelayedTask;
import theme.ThemeUtils;

public final class SportsListener implements ResultCallback, ListCallback {

    /**
     * 0 is the movie section; 1 only skips onStart's work; all other values, and 1 in onEnd, mean
     * the series section.
     */
    public final int kind;  // selects which section this listener handles
    public final SportsActivity activity;

    public SportsListener(SportsActivity activity, int type) {
        this.kind = type;
        this.activity = activity;
    }

    private final void doNothing() {
    }

    @Override
    public final void onStart() {
        switch (kind) {

            case 0:
                SportsActivity.showDialog(activity);
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.movieProgress.setVisibility(View.VISIBLE);
                activity.movieProgressValue = 0;
                activity.movieProgress.setProgress(0);
                // The return here ends onStart just as the break does in the other branches.
                activity.movieHandler.postDelayed(new DelayedTask(this, 29), 20L);
                return;

            case 1:
                break;

            default:
                SportsActivity.showDialog(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.serialsProgress.setVisibility(View.VISIBLE);
                activity.serialsProgressValue = 0;
                activity.serialsProgress.setProgress(0);
                // The series branch posts UiTaskRunnable code 1 where the movie branch posts a
                // DelayedTask.
                activity.serialsHandler.postDelayed(new UiTaskRunnable(this, 1), 20L);
                break;

        }
    }

    @Override
    public void onLoadResult(ArrayList arrayList, String code) {
        // Nothing happens while the activity is finishing, on a code other than "1", or on an
        // empty list.
        if (!activity.isFinishing()) {
            if (code.equals("1")) {
                if (!arrayList.isEmpty()) {
                    ImageView posterView = (ImageView) activity.findViewById(R.id.iv_poster_1);
                    // The same value serves as placeholder while loading and on error, so a failed
                    // load keeps the placeholder in view.
                    int placeholderColor2 = ThemeUtils.getPlaceholderColor(activity);
                    // Only the first item is used; the cast throws ClassCastException if that item
                    // is not a ContentItem.
                    ContentItem content = (ContentItem) arrayList.get(0);
                    RequestCreator posterRequest = Picasso.get().load(content.posterUrl);
                    posterRequest.placeholder(placeholderColor2);
                    posterRequest.error(placeholderColor2);
                    // Picasso loads asynchronously into the view; with a null callback, no
                    // completion hook runs.
                    posterRequest.into(posterView, null);
                }
            }
        }
    }

    @Override
    public void onEnd(String s, String s1) {
        switch (kind) {

            case 0:
                if (!activity.isFinishing()) {
                    SportsActivity.dismissDialog(activity);
                    if (s.equals("1")) {
                        // Kind 0 of SportsProgressTask fills the movie bar at 1 per 10 ms and
                        // hides the movie view at 99.
                        activity.movieHandler.postDelayed(
                                new SportsProgressTask(activity, 0),
                                10L
                        );
                        activity.prefs.saveDate("date_movies");
                        activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_movies"), "date_movies", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.prefs.removeDate("date_movies");
                        activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_movies"), "date_movies", true);
                        activity.movieProgress.setVisibility(View.GONE);
                        if (s.equals("3")) {
                            Toasty.makeText(activity, true, s1, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;

            default:
                if (!activity.isFinishing()) {
                    SportsActivity.dismissDialog(activity);
                    if (s.equals("1")) {
                        // Kind 4 falls to the default branch of SportsProgressTask, the series
                        // fill that writes no dates; date_series is saved once, here.
                        activity.serialsHandler.postDelayed(
                                new SportsProgressTask(activity, 4),
                                10L
                        );
                        activity.prefs.saveDate("date_series");
                        activity.updateSectionDate(PrefsHelper.readFlag(activity.prefs, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // Failure clears date_series before reading it back for the label, then
                        // hides the bar.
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
                return;

        }
    }
}
