/*
 * Long-click handler for a section's date label on VUIActivity. When a date is stored for the
 * section, it shows the reload dialog with a VUIActionCallback for that section. Mode 0 uses
 * "date_tv" with callback mode 7, mode 1 uses "date_movies" with mode 2, and any other value uses
 * "date_series" with mode 3.
 */
package app.ui.callbacks;

import android.view.View;

import app.dialog.DialogHelper;

import com.lantabex.activity.ui.VUIActivity;

public final class VUiDateLongClickListener implements View.OnLongClickListener {

    private final int mode;
    private final VUIActivity activity;

    public VUiDateLongClickListener(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (mode) {
            case 0:
                // Nothing happens on a long click while the section has no stored date.
                if (!(activity.prefs.getDate("date_tv").isEmpty())) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new VUIActionCallback(activity, 7));
                }
                break;
            case 1:
                if (!(activity.prefs.getDate("date_movies").isEmpty())) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new VUIActionCallback(activity, 2));
                }
                break;
            default:
                if (!(activity.prefs.getDate("date_series").isEmpty())) {
                    DialogHelper.showReloadDialog(activity, "date_series", new VUIActionCallback(activity, 3));
                }
        }
        // Returning false leaves the long click unconsumed, whether or not the dialog opened.
        return false;
    }
}
