/*
 * Handles long presses on GlossyActivity's three content tiles. When the session already holds a
 * date for that content type, it offers a reload dialog whose GlossyCallback reloads the same
 * type.
 */
package app.ui.callbacks;

import android.view.View;

import app.dialog.DialogHelper;
import com.lantabex.activity.ui.GlossyActivity;

public final class GlossyLongClickListener implements View.OnLongClickListener {

    public final int index;
    public final GlossyActivity activity;

    public GlossyLongClickListener(GlossyActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Index 0 pairs with callback 7, which onAction handles through its default as live TV; 1
        // pairs with 5 (movies); any other value pairs with 2 (series). Returning false leaves the
        // long press unconsumed.
        switch (this.index) {
            case 0:
                if (!activity.sessionHelper.getString("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new GlossyCallback(activity, 7));
                }
                return false;
            case 1:
                if (!activity.sessionHelper.getString("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new GlossyCallback(activity, 5));
                }
                return false;
            default:
                if (!activity.sessionHelper.getString("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new GlossyCallback(activity, 2));
                }
                return false;
        }
    }
}
