/*
 * Routes taps on a RamadanActivity's tiles to a screen, a load or a dialog, depending on the mode
 * fixed at construction. Content tiles check their section's saved date: an empty date starts a
 * load. Otherwise the tile opens the section screen, or, for a reload tile, shows a reload dialog
 * with a RamadanDialogListener. Category, multi-screen, catch-up and radio tiles open only when
 * isLiveLoaded returns true.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialog.DialogHelper;

import com.lantabex.activity.CatchUpActivity;
import com.lantabex.activity.CategoriesActivity;
import com.lantabex.activity.DownloadActivity;
import com.lantabex.activity.LiveTvActivity;
import com.lantabex.activity.MovieActivity;
import com.lantabex.activity.MultipleScreenActivity;
import com.lantabex.activity.NotificationsActivity;
import com.lantabex.activity.ProfileActivity;
import com.lantabex.activity.RadioActivity;
import com.lantabex.activity.SeriesActivity;
import com.lantabex.activity.SettingActivity;
import com.lantabex.activity.ui.RamadanActivity;

public final class RamadanClickListener implements View.OnClickListener {

    /**
     * Tile selector: 0 is movies, 1 is series and any unlisted value is live TV. Modes 4 to 6 are
     * reload tiles and 12 is logout; the rest open fixed screens.
     */
    public final int mode;
    public final RamadanActivity activity;
    public RamadanClickListener(RamadanActivity activity , int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // With no saved movie date the tap loads movies; once a date exists it opens
                // MovieActivity with pageType "online".
                if (activity.sharedPref.getDate("date_movies").isEmpty()) {
                    activity.loadMovieData();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
            case 1:
                if (activity.sharedPref.getDate("date_series").isEmpty()) {
                    activity.loadSeriesData();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 2:
                // Guarded by isLiveLoaded; when that returns false the tap is ignored silently.
                if (activity.isLiveLoaded()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;
            case 3:
                if (activity.isLiveLoaded()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 4:
                // Reload tiles reverse the check: a saved date leads to a confirmation dialog
                // before reloading, and no date loads immediately.
                if (!activity.sharedPref.getDate("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new RamadanDialogListener(activity, 7));
                } else {
                    activity.loadLiveData();
                }
                break;
            case 5:
                if (!activity.sharedPref.getDate("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new RamadanDialogListener(activity, 6));
                } else {
                    activity.loadMovieData();
                }
                break;
            case 6:
                if (!activity.sharedPref.getDate("date_series").isEmpty()) {
                    // The series reload passes listener mode 2, while the live and movie reloads
                    // pass 7 and 6.
                    DialogHelper.showReloadDialog(activity, "date_series", new RamadanDialogListener(activity, 2));
                } else {
                    activity.loadSeriesData();
                }
                break;
            case 7:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 8:
                if (activity.isLiveLoaded()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;
            case 9:
                if (activity.isLiveLoaded()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;
            case 10:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 11:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 12:
                // Logout is never done directly here; it goes through DialogHelper's logout dialog
                // with a listener built in mode 1.
                DialogHelper.showLogoutDialog(activity, new RamadanDialogListener(activity, 1));
                break;
            case 13:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            // Every mode above 13, and any negative value, lands here and acts as the live TV
            // tile, opening LiveTvActivity with pageType "online".
            default:
                if (activity.sharedPref.getDate("date_tv").isEmpty()) {
                    activity.loadLiveData();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
