/*
 * Drives the search screen's views around a search. onStart shows only the progress bar. onEnd
 * either shows the empty view or fills the list with the adapter for the kind: series cards for 0
 * and mixed rows otherwise.
 */
package app.callbacks;

import android.view.View;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.SearchActivity;

import java.util.ArrayList;

import app.ui.list.MediaCardAdapter;
import app.ui.list.MixedListAdapter;
import app.ui.list.SelectionListener;

/**
 * Shows a search's results on the search screen: kind 0 series (cards), kind 1 live channels. A tapped result
 * opens through SearchResultClickListener.
 */
public final class SearchCallback {

    public final SearchActivity activity;
    public final int kind;

    public SearchCallback(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.emptyContainer.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.GONE);
    }

    public void onEnd(ArrayList results, String status) {
        // A result that arrives while the screen is closing is dropped.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        // Anything but status 1, or an empty list, counts as no result, e.g. status 0, or status 1
        // with zero items.
        if (!status.equals("1") || results.isEmpty()) {
            Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
            activity.updateEmptyView(true);
            return;
        }
        if (kind == 0) {
            // The click listener shares the same results list, so a tapped position maps to the
            // same item. Its kind is 1 for series and 2 for channels.
            SelectionListener listener = new SearchResultClickListener(activity, results, 1);
            activity.recyclerView.setAdapter(new MediaCardAdapter(activity, results, listener));
        } else {
            activity.recyclerView.setAdapter(new MixedListAdapter(activity, results, new SearchResultClickListener(activity, results, 2)));
        }
        activity.updateEmptyView(false);
    }
}
