/*
 * A long press on a section tile offers a reload dialog only when that section already has a
 * stored date. The dialog gets a BlackPantherLogoutCallback whose id makes onAction reload that
 * same section.
 */
package app.ui.callbacks;

import android.view.View;

import app.dialog.DialogHelper;

import com.lantabex.activity.ui.BlackPantherActivity;

public final class BlackPantherLongClickListener implements View.OnLongClickListener {
    public final int actionId;
    public final BlackPantherActivity activity;

    public BlackPantherLongClickListener(BlackPantherActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Id 0 maps to TV with callback 6, id 1 maps to movies with callback 2, and any other id
        // maps to series with callback 7, which reaches the series default in onAction.
        switch (actionId) {
            case 0: {
                BlackPantherActivity activity = this.activity;
                if (!activity.sharedPref.getString("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new BlackPantherLogoutCallback(activity, 6));
                }
                // Returning false reports the long press as not consumed, in each branch and
                // whether or not a dialog was shown.
                return false;
            }
            case 1: {
                BlackPantherActivity activity = this.activity;
                if (!activity.sharedPref.getString("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new BlackPantherLogoutCallback(activity, 2));
                }
                return false;
            }
            default: {
                BlackPantherActivity activity = this.activity;
                if (!activity.sharedPref.getString("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new BlackPantherLogoutCallback(activity, 7));
                }
                return false;
            }
        }
    }
}
