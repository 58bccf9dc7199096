/*
 * One listener class serves every entry of BlackPantherActivity's menu, and actionId selects the
 * branch. Section entries load data while the section's stored date in sharedPref is empty, and
 * otherwise open that section's screen. Reload entries do the reverse: when a date exists they
 * first ask through a dialog. Entries that need TV data check isTvDataAvailable and do nothing
 * when it returns false. Reload and logout dialogs receive a BlackPantherLogoutCallback carrying
 * the id that onAction acts on.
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
import com.lantabex.activity.ui.BlackPantherActivity;

public final class BlackPantherMenuClickListener implements View.OnClickListener {
    public final int actionId;
    public final BlackPantherActivity activity;

    public BlackPantherMenuClickListener(BlackPantherActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        BlackPantherActivity activity = this.activity;
        switch (actionId) {
            case 0:
                // While the stored date is empty, the section is loaded instead of opened, so
                // LiveTvActivity starts only once a date exists.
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
                    // Unlike TV and movies, the series screen starts without the "pageType" extra.
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                return;
            case 3:
                // Nothing happens when isTvDataAvailable returns false; the same guard protects
                // ids 4, 9 and 10.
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
                // Reload entries invert the check. With a date present, the user confirms through
                // a dialog whose callback id 3 reloads live TV. With no date, loading starts at
                // once. Movies use callback 4 and series use 5 below.
                if (!activity.sharedPref.getString("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new BlackPantherLogoutCallback(activity, 3));
                } else {
                    activity.loadLiveTv();
                }
                return;
            case 6:
                if (!activity.sharedPref.getString("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new BlackPantherLogoutCallback(activity, 4));
                } else {
                    activity.loadMovies();
                }
                return;
            case 7:
                if (!activity.sharedPref.getString("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new BlackPantherLogoutCallback(activity, 5));
                } else {
                    activity.loadSerials();
                }
                return;
            case 8:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 9:
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                return;
            case 10:
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                return;
            case 11:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 12:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 13:
                // The callback gets id 0 here because logout runs through onLogout, which ignores
                // actionId.
                DialogHelper.showLogoutDialog(activity, new BlackPantherLogoutCallback(activity, 0));
                return;
            // Any id above 13, or any negative id, opens settings, so a new menu entry without its
            // own case ends up here.
            default:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
        }
    }
}
