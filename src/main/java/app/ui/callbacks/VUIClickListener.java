/*
 * Handles taps on the VUI home screen's tiles, one listener per tile, with the tile chosen by the
 * type code fixed at construction. Each branch opens a screen, starts a section load, or shows a
 * dialog that gets a VUIActionCallback holding the follow-up code. Section state comes from the
 * dates the activity's prefs hold under "date_tv", "date_movies" and "date_series", where an empty
 * date means a refresh instead of navigation. Categories, multi-screen, catch-up and radio are
 * also gated by hasTvDate.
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
import com.lantabex.activity.ui.VUIActivity;

public final class VUIClickListener implements View.OnClickListener {

    public final VUIActivity activity;
    /**
     * Tile code: 0 to 13 each have a branch, and any other value falls to the default branch,
     * which handles live TV here.
     */
    public final int type;

    public VUIClickListener(VUIActivity activity, int type){
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VUIActivity activity = this.activity;
        switch (type){
            case 0:
                // Movie tile: an empty "date_movies" starts refreshMovies, and a stored date opens
                // MovieActivity with pageType "online".
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.refreshMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
            case 2:
                // When hasTvDate is false the tap does nothing.
                if (activity.hasTvDate()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;
            case 1:
                // Series tile: refreshes when no series date is stored and opens SeriesActivity
                // otherwise.
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.refreshSerials();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 3:
                if (activity.hasTvDate()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 4:
                // Reload tiles (4 for live TV, 5 for movies, 6 for series) show a confirm dialog
                // only when data exists, passing codes 6, 5 and 4, which onAction maps back to the
                // same section.
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new VUIActionCallback(activity, 6));
                } else {
                    activity.refreshLiveTv();
                }
                break;
            case 5:
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new VUIActionCallback(activity, 5));
                } else {
                    activity.refreshMovies();
                }
                break;
            case 6:
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new VUIActionCallback(activity, 4));
                } else {
                    activity.refreshSerials();
                }
                break;
            case 7:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 8:
                if (activity.hasTvDate()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;
            case 9:
                if (activity.hasTvDate()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;
            case 10:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 11:
                // The logout dialog gets code 1; its logout path runs through onLogout and not
                // onAction.
                DialogHelper.showLogoutDialog(activity, new VUIActionCallback(activity, 1));
                break;
            case 12:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 13:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            default:
                // Example: type 14 lands here; an empty "date_tv" starts refreshLiveTv, and
                // otherwise LiveTvActivity opens with pageType "online".
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.refreshLiveTv();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
