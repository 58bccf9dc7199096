/*
 * Handles every menu entry of MovieUiActivity through one switch on actionId. Section entries load
 * data while the stored date is empty and open the section screen once it is set. TV-dependent
 * entries run only when isTvDataAvailable returns true. This menu has no reload entries, so its
 * ids do not line up with the other two menu listeners.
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
import com.lantabex.activity.ui.MovieUiActivity;

public final class MovieMenuClickListener implements View.OnClickListener {
    public final int actionId;
    public final MovieUiActivity activity;

    public MovieMenuClickListener(MovieUiActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        MovieUiActivity activity = this.activity;
        switch (actionId) {
            case 0:
                // An empty "date_tv" starts loadLiveTv instead of opening LiveTvActivity with the
                // "pageType" extra; movies below follow the same rule.
                if (activity.sharedPref.getString("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                return;
            case 1:
                if (activity.sharedPref.getString("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                return;
            case 2:
                if (activity.sharedPref.getString("date_series").isEmpty()) {
                    activity.loadSerials();
                } else {
                    // Series opens without the "pageType" extra given to TV and movies.
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                return;
            case 3:
                // When isTvDataAvailable returns false the click does nothing; ids 4, 6 and 7
                // share this guard.
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                return;
            case 4:
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                return;
            case 5:
                // Because there are no reload entries, notifications take id 5 here, whereas
                // BlackPantherMenuClickListener uses 8 for notifications.
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 6:
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                return;
            case 7:
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                return;
            case 8:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 9:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 10:
                // Id 0 is enough because logout goes through onLogout, which does not read
                // actionId.
                DialogHelper.showLogoutDialog(activity, new MovieLogoutCallback(activity, 0));
                return;
            // Every id above 10, and any negative id, opens settings.
            default:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
        }
    }
}
