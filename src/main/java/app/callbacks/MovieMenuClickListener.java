/*
 * Handles clicks on the movie screen's menu controls. The action code chooses between closing the
 * screen, loading more movies, the filter dialog, search, and the category filter screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lantabex.activity.FilterCategoriesActivity;
import com.lantabex.activity.MovieActivity;
import com.lantabex.activity.SearchActivity;

import app.dialog.DialogHelper;

public final class MovieMenuClickListener implements View.OnClickListener {

    public final int                  action;
    public final MovieActivity        activity;

    public MovieMenuClickListener(MovieActivity activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;

            case 1:
                // Loads more only in unfiltered mode (filterType 0), and only when not all pages
                // are loaded and no load is running. Boolean.TRUE.equals treats a null flag as
                // false. isLoading is set before loadMovies, so repeated clicks are ignored until
                // it is cleared.
                if (activity.filterType == 0 && !Boolean.TRUE.equals(activity.allLoaded) && !Boolean.TRUE.equals(activity.isLoading)) {
                    activity.isLoading = true;
                    activity.adapterReady = true;
                    activity.pendingScroll = true;
                    activity.updateFooterState(true);
                    activity.loadMovies();
                }
                break;

            case 2:
                DialogHelper.showFilterDialog(activity, 2, new ActivityCallback(activity, 5));
                break;

            case 3:
                Intent intent = new Intent(activity, SearchActivity.class);
                // Tells search whether it was opened from a playlist page or a regular movie page.
                if (activity.pageType.equals("playlist")) {
                    intent.putExtra("page", "MoviePlaylist");
                } else {
                    intent.putExtra("page", "Movie");
                }
                activity.startActivity(intent);
                break;

            default:
                Intent in = new Intent(activity, FilterCategoriesActivity.class);
                in.putExtra("cat_type", "movie");
                // Launched through the activity's result launcher, so the activity receives the
                // returned result.
                activity.resultLauncher.launch(in);
                break;
        }
    }
}
