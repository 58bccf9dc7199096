/*
 * Serves FilterActivity as its selection, position and retry callback, with index choosing what a
 * tapped position does: 1 re-filters the list, and any other value returns the tapped channel to
 * the caller and closes. onRetry re-applies the current filter whatever the index is.
 */
package app.callbacks;

import android.content.Intent;

import com.lantabex.activity.FilterActivity;

public final class FilterSelectionListener implements dialog.SelectionListener, app.ui.list.PositionListener, app.ui.list.CallbackListener {
    public final int index;
    public final FilterActivity activity;

    public FilterSelectionListener(FilterActivity filterActivity, int i) {
        this.index = i;
        this.activity = filterActivity;
    }

    @Override
    public void onPositionSelected(int position) {
        switch (this.index) {
            case 1:
                FilterActivity filterActivity = activity;
                // Choosing the filter already in use does nothing, so a repeated tap does not
                // reload the list.
                if (filterActivity.selectedIndex != position) {
                    filterActivity.applyFilter(position);
                    return;
                }
                return;
            default:
                int none = FilterActivity.NONE;
                // The caller gets the tapped item's stream_id with result -1 (Activity.RESULT_OK);
                // items must hold LiveChannel objects here, or the cast throws ClassCastException.
                Intent intent = new Intent();
                intent.putExtra("stream_id", ((model.LiveChannel) activity.items.get(position)).streamId);
                activity.setResult(-1, intent);
                activity.finish();
                return;
        }
    }

    @Override
    public void onRetry() {
        FilterActivity filterActivity = activity;
        filterActivity.applyFilter(filterActivity.selectedIndex);
    }
}
