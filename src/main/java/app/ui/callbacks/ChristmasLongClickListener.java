/*
 * Handles long presses on the Christmas screen's three content tiles. A reload dialog is offered
 * only when the matching section already has a stored date. Type 0 covers live TV, type 1 movies
 * and any other value series, with ChristmasActionHandler codes 2, 7 and 6.
 */
package app.ui.callbacks;

import android.view.View;

import app.dialog.DialogHelper;

import com.lantabex.activity.ui.ChristmasActivity;

public final class ChristmasLongClickListener implements View.OnLongClickListener {

    public final int type;
    public final ChristmasActivity activity;

    public ChristmasLongClickListener(ChristmasActivity activity, int type){
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        ChristmasActivity activity = this.activity;
        switch (type){
            case 0:
                // With no stored date a long press shows nothing.
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new ChristmasActionHandler(activity, 2));
                }
                break;
            case 1:
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new ChristmasActionHandler(activity, 7));
                }
                break;
            default:
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new ChristmasActionHandler(activity, 6));
                }
        }
        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // may still run when the press is released.
        return false;
    }
}
