/*
 * A long press on a section tile of MovieUiActivity offers a reload dialog only when that section
 * has a stored date. The dialog's MovieLogoutCallback id is chosen so that onAction reloads that
 * same section.
 */
package app.ui.callbacks;

import android.view.View;

import app.dialog.DialogHelper;

import com.lantabex.activity.ui.MovieUiActivity;

public final class MovieLongClickListener implements View.OnLongClickListener {
    public final int actionId;
    public final MovieUiActivity activity;

    public MovieLongClickListener(MovieUiActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Id 0 (TV) pairs with callback 3, id 1 (movies) with 4, and any other id (series) with 2,
        // matching the branches of MovieLogoutCallback.onAction.
        switch (actionId) {
            case 0: {
                MovieUiActivity activity = this.activity;
                if (!activity.sharedPref.getString("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new MovieLogoutCallback(activity, 3));
                }
                // Returning false reports the long press as not consumed, whether or not a dialog
                // was shown.
                return false;
            }
            case 1: {
                MovieUiActivity activity = this.activity;
                if (!activity.sharedPref.getString("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new MovieLogoutCallback(activity, 4));
                }
                return false;
            }
            default: {
                MovieUiActivity activity = this.activity;
                if (!activity.sharedPref.getString("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new MovieLogoutCallback(activity, 2));
                }
                return false;
            }
        }
    }
}
