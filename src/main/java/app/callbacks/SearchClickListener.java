/*
 * Handles two SearchActivity buttons: mode 0 closes the screen, and any other mode runs the
 * activity's doSearch.
 */
package app.callbacks;

import android.view.View;

import com.lantabex.activity.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {

    public final int mode;

    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is treated differently; every other mode value starts a search.
        switch (mode) {
            case 0: {
                int requestId = SearchActivity.REQUEST_ID;
                activity.finish();
                break;
            }
            default: {
                int requestId = SearchActivity.REQUEST_ID;
                activity.doSearch();
            }
        }
    }
}
