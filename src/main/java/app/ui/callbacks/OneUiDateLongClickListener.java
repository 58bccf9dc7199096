/*
 * Long-click handler for a section's date label on OneUIActivity. When a date is stored for that
 * section, it opens the reload dialog wired to an OneUiActionHandler that refreshes the same
 * section. Mode 0 is live TV, 1 is movies, and any other value is series.
 */
package app.ui.callbacks;

import android.view.View;

import app.dialog.DialogHelper;

import com.lantabex.activity.ui.OneUIActivity;

public final class OneUiDateLongClickListener implements View.OnLongClickListener {

    private final int mode;
    private final OneUIActivity activity;

    public OneUiDateLongClickListener(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (mode) {
            case 0:
                // With no stored date, the long click does nothing.
                if (!(activity.prefs.getDate("date_tv").isEmpty())) {
                    // OneUiActionHandler mode 5 calls refreshLiveTv, mode 4 calls refreshMovies,
                    // and mode 6 calls refreshSerials.
                    DialogHelper.showReloadDialog(activity, "date_tv", new OneUiActionHandler(activity, 5));
                }
                break;
            case 1:
                if (!(activity.prefs.getDate("date_movies").isEmpty())) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new OneUiActionHandler(activity, 4));
                }
                break;
            default:
                if (!(activity.prefs.getDate("date_series").isEmpty())) {
                    DialogHelper.showReloadDialog(activity, "date_series", new OneUiActionHandler(activity, 6));
                }
        }
        // Returning false reports the long click as not consumed, including when a dialog was
        // shown.
        return false;
    }
}
