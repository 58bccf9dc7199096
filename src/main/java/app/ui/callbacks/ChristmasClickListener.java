/*
 * Handles taps on the Christmas home screen's tiles, one listener per tile, with the tile chosen
 * by the type code fixed at construction. Each branch opens a screen, asks the activity to load a
 * content section, or shows a dialog that gets a ChristmasActionHandler carrying the follow-up
 * action code. Whether a section has data is judged from the dates the activity's prefs hold under
 * "date_tv", "date_movies" and "date_series". An empty date starts a refresh instead of
 * navigating. Several live-TV screens are also gated by the activity's hasTvDate check.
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
import com.lantabex.activity.ui.ChristmasActivity;

public final class ChristmasClickListener implements View.OnClickListener {

    /**
     * Tile code: 0 to 13 each have their own branch, and any other value, negatives included,
     * falls to the default branch, which handles movies.
     */
    public final int type;
    public final ChristmasActivity activity;

    public ChristmasClickListener(ChristmasActivity activity, int type){
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ChristmasActivity activity = this.activity;
        switch (type){
            case 0:
                // Series tile: with no stored series date the data is fetched through
                // refreshSerials and nothing opens; once a date exists, SeriesActivity opens
                // directly.
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.refreshSerials();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 1:
                // When hasTvDate returns false the tap does nothing at all: no refresh, no
                // message.
                if (activity.hasTvDate()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;
            case 2:
                if (activity.hasTvDate()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 3:
                // The reload tiles (3 for live TV, 4 for movies, 5 for series) reverse the
                // open-tile logic. When data already exists, a reload dialog is shown with handler
                // codes 5, 3 and 4. When no date is stored, the refresh starts at once without a
                // dialog.
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new ChristmasActionHandler(activity, 5));
                } else {
                    activity.refreshLiveTv();
                }
                break;
            case 4:
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new ChristmasActionHandler(activity, 3));
                } else {
                    activity.refreshMovies();
                }
                break;
            case 5:
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new ChristmasActionHandler(activity, 4));
                } else {
                    activity.refreshSerials();
                }
                break;
            case 6:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 7:
                if (activity.hasTvDate()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;
            case 8:
                if (activity.hasTvDate()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;
            case 9:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 10:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 11:
                // Logout always goes through the logout dialog, whose handler is built with action
                // code 1.
                DialogHelper.showLogoutDialog(activity, new ChristmasActionHandler(activity, 1));
                break;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 13:
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.refreshLiveTv();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    // Live TV (13) and movies (default) both set the pageType extra to "online";
                    // the series tile (0) opens SeriesActivity without any extra.
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
            default:
                // Example: type 14 finds no matching case and lands here. It behaves like a movie
                // tile: it refreshes when "date_movies" is empty and opens MovieActivity
                // otherwise.
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.refreshMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
