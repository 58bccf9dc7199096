/*
 * A long press on a section tile of SportsActivity offers a reload dialog only when that section
 * has a stored date. The dialog's SportsLogoutCallback id makes onAction reload that same section.
 */
package app.ui.callbacks;

import android.view.View;

import app.dialog.DialogHelper;

import com.lantabex.activity.ui.SportsActivity;

public final class SportsLongClickListener implements View.OnLongClickListener {
    public final int actionId;
    public final SportsActivity activity;

    public SportsLongClickListener(SportsActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Id 0 (TV) pairs with callback 6, id 1 (movies) with 2, and any other id (series) with 5,
        // each matching a branch of SportsLogoutCallback.onAction.
        switch (actionId) {
            case 0: {
                SportsActivity activity = this.activity;
                if (!activity.sharedPref.getString("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new SportsLogoutCallback(activity, 6));
                }
                // Returning false reports the long press as not consumed, whether or not a dialog
                // was shown.
                return false;
            }
            case 1: {
                SportsActivity activity = this.activity;
                if (!activity.sharedPref.getString("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new SportsLogoutCallback(activity, 2));
                }
                return false;
            }
            default: {
                SportsActivity activity = this.activity;
                if (!activity.sharedPref.getString("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new SportsLogoutCallback(activity, 5));
                }
                return false;
            }
        }
    }
}
