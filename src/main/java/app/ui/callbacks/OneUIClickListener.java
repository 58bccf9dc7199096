/*
 * Handles taps on the OneUI home screen's tiles, one listener per tile, with the tile chosen by
 * the type code fixed at construction. Each branch opens a screen, starts a section load on the
 * activity, or shows a dialog that gets a OneUiActionHandler carrying the follow-up code. Section
 * state is read from the dates the activity's prefs hold under "date_tv", "date_movies" and
 * "date_series", where an empty date means a refresh instead of navigation. Catch-up, radio,
 * categories and multi-screen tiles are also gated by hasTvDate.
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
import com.lantabex.activity.ui.OneUIActivity;

public final class OneUIClickListener implements View.OnClickListener {

    public final OneUIActivity activity;
    /**
     * Tile code: 0 to 13 each have a branch, and any other value falls to the default branch,
     * which handles movies.
     */
    public final int type;

    public OneUIClickListener(OneUIActivity activity, int type){
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        OneUIActivity activity = this.activity;
        switch (type){
            case 0:
                // With no stored series date the tap only starts refreshSerials; once a date
                // exists, SeriesActivity opens.
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.refreshSerials();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 1:
                // When hasTvDate is false the tap is silently ignored.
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
                // Reload tiles work the other way round from the open tiles: existing data leads
                // to a confirm dialog, and a missing date leads straight to a refresh. Live TV
                // uses handler code 3 here.
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new OneUiActionHandler(activity, 3));
                } else {
                    activity.refreshLiveTv();
                }
                break;
            case 4:
                // On this screen code 4 opens notifications, while reload codes are 3, 5 and 6.
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 5:
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    // Movie reload dialog passes handler code 2; with no stored movie date
                    // refreshMovies starts directly.
                    DialogHelper.showReloadDialog(activity, "date_movies", new OneUiActionHandler(activity, 2));
                } else {
                    activity.refreshMovies();
                }
                break;
            case 6:
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    // Series reload uses handler code 7.
                    DialogHelper.showReloadDialog(activity, "date_series", new OneUiActionHandler(activity, 7));
                } else {
                    activity.refreshSerials();
                }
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
                // The logout dialog's handler carries code 0.
                DialogHelper.showLogoutDialog(activity, new OneUiActionHandler(activity, 0));
                break;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 13:
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.refreshLiveTv();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    // Live TV (13) and movies (default) both set pageType to "online"; series
                    // opens without that extra.
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
            default:
                // Example: type 14, or any value outside 0 to 13, arrives here and acts as the
                // movie tile, refreshing when "date_movies" is empty.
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
