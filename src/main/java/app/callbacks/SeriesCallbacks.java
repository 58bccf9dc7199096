package app.callbacks;

import android.content.Intent;

import com.lantabex.activity.DetailsSeriesActivity;
import com.lantabex.activity.SeriesActivity;

import app.dialog.RefreshListener;
import app.dialog.RetryListener;
import app.models.SearchChannel;
import app.navigation.AdNavigator;
import app.ui.list.PositionListener;
import app.ui.list.SelectionListener;

/**
 * One object fills several listener roles for SeriesActivity. `mode` only affects
 * onPositionSelected; the other callbacks behave the same in every mode.
 */
public final class SeriesCallbacks implements g.b_2, SelectionListener, PositionListener, RefreshListener, AdNavigator, RetryListener {
    public final int mode;
    public final SeriesActivity activity;

    public SeriesCallbacks(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onPositionSelected(int i) {
        switch (mode) {
            case 1:
                activity.helper.selectItem(i);
                break;
            default:
                // Selecting the category that is already current does nothing. onRefresh calls
                // selectCategory directly to force a reload of the same index.
                if (activity.selectedCategoryIndex != i) {
                    activity.selectCategory(i);
                }
                break;
        }
    }

    @Override public final void onItemClick(int i) {
        int i2 = SeriesActivity.DEFAULT_VALUE;
        Intent intent = new Intent(activity, DetailsSeriesActivity.class);
        // `i` must be a valid index into `items`. All four extras come from the same
        // SearchChannel.
        intent.putExtra("series_id", ((SearchChannel) activity.items.get(i)).id);
        intent.putExtra("series_name", ((SearchChannel) activity.items.get(i)).name);
        intent.putExtra("series_rating", ((SearchChannel) activity.items.get(i)).rating);
        intent.putExtra("series_cover", ((SearchChannel) activity.items.get(i)).cover);
        activity.startActivity(intent);
    }

    @Override public final void onRetry() {
        int i = SeriesActivity.DEFAULT_VALUE;
        activity.loadContent();
    }

    @Override public final void onRefresh() {
        SeriesActivity activity = this.activity;
        activity.selectCategory(activity.selectedCategoryIndex);
    }

    @Override public final void e(Object obj) {
        g.a_2 result = (g.a_2) obj;
        int i = SeriesActivity.DEFAULT_VALUE;
        // The activity is recreated only when `s` is -1 and `t` is non-null. Any other result
        // leaves it unchanged.
        if (result.s == -1 && result.t != null) {
            activity.recreate();
        }
    }
}
