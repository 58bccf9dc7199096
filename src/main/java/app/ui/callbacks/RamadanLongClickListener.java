/*
 * Long presses on a RamadanActivity's live, movie and series tiles offer a reload dialog only when
 * that section already has a saved date; with no date the press does nothing.
 */
package app.ui.callbacks;

import android.view.View;

import app.dialog.DialogHelper;

import com.lantabex.activity.ui.RamadanActivity;

public final class RamadanLongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final RamadanActivity activity;
    public RamadanLongClickListener(RamadanActivity activity , int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        // 0 is live TV, 1 is movies and any other value is series. The dialog listener modes (5,
        // 4, 3) differ from the ones the click listener's reload tiles use.
        switch (mode) {
            case 0:
                if (!activity.sharedPref.getDate("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new RamadanDialogListener(activity, 5));
                }
                break;
            case 1:
                if (!activity.sharedPref.getDate("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new RamadanDialogListener(activity, 4));
                }
                break;
            default:
                if (!activity.sharedPref.getDate("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new RamadanDialogListener(activity, 3));
                }
                break;
        }
        // Always returns false, so the long press is reported as not consumed.
        return false;
    }
}
