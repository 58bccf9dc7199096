/*
 * Bundles several callback interfaces for a SeriesActivity into one class, with each method acting
 * on that activity. Only onPositionSelected looks at mode; the other methods behave the same for
 * every mode.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.lantabex.activity.DetailsSeriesActivity;
import com.lantabex.activity.SeriesActivity;

import app.dialog.FilterCallback;
import app.dialog.ChildLockCallback;
import model.SearchChannel;
import app.interfaces.AdNavigator;
import app.ui.list.PositionListener;
import app.ui.list.SelectionListener;

public final class SeriesCallbacks implements androidx.activity.result.ActivityResultCallback, SelectionListener, PositionListener, FilterCallback, AdNavigator, ChildLockCallback {
    public final int mode;
    public final SeriesActivity activity;

    public SeriesCallbacks(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onPositionSelected(int i) {
        switch (mode) {
            // Mode 1 shows an interstitial ad for the position. Any other mode switches category
            // only when the index differs from the current one, so picking the selected category
            // again does nothing.
            case 1:
                activity.helper.showInterstitialAd(i);
                break;
            default:
                if (activity.selectedCategoryIndex != i) {
                    activity.selectCategory(i);
                }
                break;
        }
    }

    @Override public final void onItemClick(int i) {
        // Index i must be valid in activity.items, and the element must be a SearchChannel. All
        // four extras come from that same element.
        Intent intent = new Intent(activity, DetailsSeriesActivity.class);
        intent.putExtra("series_id", ((SearchChannel) activity.items.get(i)).id);
        intent.putExtra("series_name", ((SearchChannel) activity.items.get(i)).name);
        intent.putExtra("series_rating", ((SearchChannel) activity.items.get(i)).rating);
        intent.putExtra("series_cover", ((SearchChannel) activity.items.get(i)).posterPath);
        activity.startActivity(intent);
    }

    @Override public final void onSuccess() {
        // Reloads the screen's content whenever this success callback fires.
        activity.loadContent();
    }

    @Override public final void onRefresh() {
        SeriesActivity activity = this.activity;
        // Calls selectCategory directly with the current index, which onPositionSelected would
        // skip because the index is unchanged.
        activity.selectCategory(activity.selectedCategoryIndex);
    }

    @Override public final void onActivityResult(Object obj) {
        // A result of any other type throws ClassCastException on this cast.
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        // The activity is recreated only on RESULT_OK with data. Any other result leaves it
        // unchanged.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            activity.recreate();
        }
    }
}
