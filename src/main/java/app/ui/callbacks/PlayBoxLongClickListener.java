/*
 * Handles long presses on PlayBoxActivity's three content tiles. It offers a reload dialog only
 * when the session already holds a date for that content type.
 */
package app.ui.callbacks;

import android.view.View;

import app.dialog.DialogHelper;
import com.lantabex.activity.ui.PlayBoxActivity;

public final class PlayBoxLongClickListener implements View.OnLongClickListener {

    public final int index;
    public final PlayBoxActivity activity;

    public PlayBoxLongClickListener(PlayBoxActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Index 0 pairs with callback 7 (live TV through onAction's default), 1 with 6 (movies)
        // and any other value with 2 (series). Returning false leaves the event unconsumed.
        switch (this.index) {
            case 0:
                if (!activity.sessionHelper.getString("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new PlayBoxCallback(activity, 7));
                }
                return false;
            case 1:
                if (!activity.sessionHelper.getString("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new PlayBoxCallback(activity, 6));
                }
                return false;
            default:
                if (!activity.sessionHelper.getString("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new PlayBoxCallback(activity, 2));
                }
                return false;
        }
    }
}
