/*
 * Routes taps on the PlayBox screen, with kind chosen per view. Each branch loads a catalogue
 * through the activity, opens a reload or logout dialog carrying a PlayBoxCallback, or starts
 * another screen. Catalogue entries check the stored date for their key: an empty string triggers
 * loading, and a stored date opens the list or, for kinds 4 to 6, the reload dialog. Live-based
 * screens open only when checkLiveData returns true.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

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
import com.lantabex.activity.ui.PlayBoxActivity;

import app.dialog.DialogHelper;

public final class PlayBoxClickListener implements View.OnClickListener {
    public final int kind;
    public final PlayBoxActivity activity;

    public PlayBoxClickListener(PlayBoxActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 is movies. With an empty "date_movies" it loads them; otherwise it opens
                // MovieActivity with pageType "online". The default branch follows the same
                // pattern for live TV.
                if (this.activity.prefs.getDate("date_movies").isEmpty()) {
                    this.activity.loadMovies();
                    return;
                }
                Intent intent = new Intent(this.activity, MovieActivity.class);
                intent.putExtra("pageType", "online");
                this.activity.startActivity(intent);
                return;
            case 1:
                if (this.activity.prefs.getDate("date_series").isEmpty()) {
                    this.activity.loadSeries();
                    return;
                } else {
                    this.activity.startActivity(new Intent(this.activity, SeriesActivity.class));
                    return;
                }
            case 2:
                // Kinds 2, 3, 8 and 9 open categories, multiple screens, catch-up and radio only
                // when checkLiveData returns true; otherwise the tap does nothing here.
                if (this.activity.checkLiveData()) {
                    this.activity.startActivity(new Intent(this.activity, CategoriesActivity.class));
                }
                return;
            case 3:
                if (this.activity.checkLiveData()) {
                    this.activity.startActivity(new Intent(this.activity, MultipleScreenActivity.class));
                }
                return;
            case 4:
                // Kinds 4, 5 and 6 invert the check: a stored date opens the reload dialog with
                // PlayBoxCallback kind 3, 4 or 5 for tv, movies or series, and only an empty one
                // loads directly.
                if (!this.activity.prefs.getDate("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(this.activity, "date_tv", new PlayBoxCallback(this.activity, 3));
                    return;
                } else {
                    this.activity.loadLiveTv();
                    return;
                }
            case 5:
                if (!this.activity.prefs.getDate("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(this.activity, "date_movies", new PlayBoxCallback(this.activity, 4));
                    return;
                } else {
                    this.activity.loadMovies();
                    return;
                }
            case 6:
                if (!this.activity.prefs.getDate("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(this.activity, "date_series", new PlayBoxCallback(this.activity, 5));
                    return;
                } else {
                    this.activity.loadSeries();
                    return;
                }
            case 7:
                this.activity.startActivity(new Intent(this.activity, NotificationsActivity.class));
                return;
            case 8:
                if (this.activity.checkLiveData()) {
                    this.activity.startActivity(new Intent(this.activity, CatchUpActivity.class));
                    return;
                }
                return;
            case 9:
                if (this.activity.checkLiveData()) {
                    this.activity.startActivity(new Intent(this.activity, RadioActivity.class));
                    return;
                }
                return;
            case 10:
                this.activity.startActivity(new Intent(this.activity, DownloadActivity.class));
                return;
            case 11:
                this.activity.startActivity(new Intent(this.activity, ProfileActivity.class));
                return;
            case 12:
                // Logout goes through a confirmation dialog carrying PlayBoxCallback kind 1 rather
                // than acting at once.
                DialogHelper.showLogoutDialog(this.activity, new PlayBoxCallback(this.activity, 1));
                return;
            case 13:
                this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
                return;
            default:
                // Default covers every kind not listed, including 14 and negative values, so any
                // such kind behaves as the live TV entry and opens LiveTvActivity with pageType
                // "online" once a date is stored.
                if (this.activity.prefs.getDate("date_tv").isEmpty()) {
                    this.activity.loadLiveTv();
                    return;
                }
                Intent intent2 = new Intent(this.activity, LiveTvActivity.class);
                intent2.putExtra("pageType", "online");
                this.activity.startActivity(intent2);
                return;
        }
    }
}
