/*
 * Handles clicks on the series screen, chosen by the action index. It closes the screen, starts
 * another content load, opens a filter dialog, opens search for series, or launches category
 * filtering, whose result returns through the activity's resultLauncher.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lantabex.activity.FilterCategoriesActivity;
import com.lantabex.activity.SearchActivity;
import com.lantabex.activity.SeriesActivity;

import app.dialog.DialogHelper;

public final class SeriesClickListener implements View.OnClickListener {

    public final int action;
    public final SeriesActivity activity;
    public SeriesClickListener(SeriesActivity activity, int index) {
        this.action = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SeriesActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                activity.finish();
                break;
            }
            case 1:
                // A load is started only while contentType is 0; otherwise the click does nothing.
                if (activity.contentType == 0) {
                    // Comparing through Boolean.TRUE.equals lets isLoading or isSearching be null,
                    // and null counts as not busy.
                    Boolean value = Boolean.TRUE;
                    // only start a new search when nothing is loading or searching
                    if (!value.equals(activity.isLoading) && !value.equals(activity.isSearching)) {
                        // isSearching is set before loadContent, so further clicks fail the check
                        // above until something resets it.
                        activity.isSearching = value;
                        activity.isFiltering = value;
                        activity.hasLoadedOnce = true;
                        activity.updateFooter(true);
                        activity.loadContent();
                    }
                }
                break;
            case 2: {
                DialogHelper.showFilterDialog(activity, 3, new SeriesCallbacks(activity, 5));
                break;
            }
            case 3: {
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "Series");
                activity.startActivity(intent);
                break;
            }
            default: {
                Intent intent = new Intent(activity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "series");
                // Launched through resultLauncher instead of startActivity, so the activity
                // receives the result of the filter screen.
                activity.resultLauncher.launch(intent);
            }
        }

    }

}
