/*
 * Click handler for the filter-playlist screen: mode 0 closes the activity, and any other mode
 * opens the filter dialog with a FilterPlaylistListener in mode 1 as its callback.
 */
package app.callbacks;

import android.view.View;

import com.lantabex.activity.FilterPlaylistActivity;

import app.dialog.DialogHelper;

public final class FilterPlaylistClickListener implements View.OnClickListener {
    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistClickListener(FilterPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                DialogHelper.showFilterDialog(activity, 1, new FilterPlaylistListener(activity, 1));
                return;
        }
    }
}
