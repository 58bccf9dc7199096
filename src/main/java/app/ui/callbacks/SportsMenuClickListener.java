/*
 * Handles every menu entry of SportsActivity through one switch on actionId. Movies and series use
 * ids 0 and 1, and opening live TV sits in the default branch. Section entries load data while
 * their stored date is empty and open the screen otherwise. Reload entries ask through a dialog
 * once a date exists. TV-dependent entries run only when isTvDataAvailable returns true.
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
import com.lantabex.activity.ui.SportsActivity;

public final class SportsMenuClickListener implements View.OnClickListener {
    public final int actionId;
    public final SportsActivity activity;

    public SportsMenuClickListener(SportsActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        SportsActivity activity = this.activity;
        switch (actionId) {
            case 0:
                // An empty "date_movies" starts loadMovies instead of opening MovieActivity with
                // the "pageType" extra.
                if (activity.sharedPref.getString("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                return;
            case 1:
                if (activity.sharedPref.getString("date_series").isEmpty()) {
                    activity.loadSerials();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                return;
            case 2:
                // When isTvDataAvailable returns false the click does nothing; ids 3, 8 and 9
                // share this guard.
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                return;
            case 3:
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                return;
            case 4:
                // With a TV date present, the dialog's callback id 7 reaches the default branch of
                // SportsLogoutCallback.onAction, which reloads live TV. Movies use 3 and series
                // use 4 below.
                if (!activity.sharedPref.getString("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new SportsLogoutCallback(activity, 7));
                } else {
                    activity.loadLiveTv();
                }
                return;
            case 5:
                if (!activity.sharedPref.getString("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new SportsLogoutCallback(activity, 3));
                } else {
                    activity.loadMovies();
                }
                return;
            case 6:
                if (!activity.sharedPref.getString("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new SportsLogoutCallback(activity, 4));
                } else {
                    activity.loadSerials();
                }
                return;
            case 7:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 8:
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                return;
            case 9:
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                return;
            case 10:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 11:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 12:
                // Id 0 is enough because logout goes through onLogout, which does not read
                // actionId.
                DialogHelper.showLogoutDialog(activity, new SportsLogoutCallback(activity, 0));
                return;
            case 13:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            // Every id above 13, and any negative id, lands here and opens live TV. A new entry
            // added without its own case would therefore open TV instead of settings.
            default:
                if (activity.sharedPref.getString("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                return;
        }
    }
}
