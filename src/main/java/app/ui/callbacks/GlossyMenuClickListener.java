/*
 * Routes taps on GlossyActivity's menu entries by a fixed index. Content entries first check the
 * session's saved date for their type. An empty value starts the load through the activity, and a
 * present one either opens the content screen or asks through a reload dialog. That dialog's
 * GlossyCallback index maps back to the same type. Several entries open only when isAccessAllowed
 * agrees, and the logout entry hands a GlossyCallback to the logout dialog.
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
import com.lantabex.activity.ui.GlossyActivity;

public final class GlossyMenuClickListener implements View.OnClickListener {

    public final int index;
    public final GlossyActivity activity;

    public GlossyMenuClickListener(GlossyActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // An empty "date_movies" string counts as nothing loaded yet, so the tap starts
                // the movie load instead of opening the movie screen.
                if (activity.sessionHelper.getString("date_movies").isEmpty()) {
                    activity.loadMovies();
                    return;
                }
                Intent intent = new Intent(activity, MovieActivity.class);
                // MovieActivity gets pageType "online" here; the live TV entry in the default
                // branch passes the same extra to LiveTvActivity.
                intent.putExtra("pageType", "online");
                activity.startActivity(intent);
                return;
            case 1:
                if (activity.sessionHelper.getString("date_series").isEmpty()) {
                    activity.loadSeries();
                    return;
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                    return;
                }
            case 2:
                // When isAccessAllowed returns false, this entry and the other guarded ones (3, 8
                // and 9) do nothing further.
                if (activity.isAccessAllowed()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                    return;
                }
                return;
            case 3:
                if (activity.isAccessAllowed()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                    return;
                }
                return;
            case 4:
                if (!activity.sessionHelper.getString("date_tv").isEmpty()) {
                    // Callback index 6 makes GlossyCallback.onAction load live TV; entries 5 and 6
                    // below pass 3 and 4, which load movies and series.
                    DialogHelper.showReloadDialog(activity, "date_tv", new GlossyCallback(activity, 6));
                    return;
                } else {
                    activity.loadLiveTv();
                    return;
                }
            case 5:
                if (!activity.sessionHelper.getString("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new GlossyCallback(activity, 3));
                    return;
                } else {
                    activity.loadMovies();
                    return;
                }
            case 6:
                if (!activity.sessionHelper.getString("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new GlossyCallback(activity, 4));
                    return;
                } else {
                    activity.loadSeries();
                    return;
                }
            case 7:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 8:
                if (activity.isAccessAllowed()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                    return;
                }
                return;
            case 9:
                if (activity.isAccessAllowed()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                    return;
                }
                return;
            case 10:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 11:
                // The GlossyCallback given to the logout dialog has index 1; its onLogout clears a
                // logged-in session and opens the user list.
                DialogHelper.showLogoutDialog(activity, new GlossyCallback(activity, 1));
                return;
            case 12:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 13:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            default:
                // Index 14 and above, and negative indexes, land here and act as the live TV
                // entry. They load first if "date_tv" is empty, and otherwise open LiveTvActivity
                // with pageType "online".
                if (activity.sessionHelper.getString("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                    return;
                }
                Intent intent2 = new Intent(activity, LiveTvActivity.class);
                intent2.putExtra("pageType", "online");
                activity.startActivity(intent2);
                return;
        }
    }
}
