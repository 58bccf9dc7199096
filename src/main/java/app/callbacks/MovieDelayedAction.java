/*
 * Runs one of three actions on a MovieActivity, chosen by mode: a reset followed by a reload of
 * the movie list, a plain loadMovies call, or a category load.
 */
package app.callbacks;

import com.lantabex.activity.MovieActivity;

import app.catalog.CategoryLoadTask;

public final class MovieDelayedAction implements Runnable {
    public final int mode;
    public final MovieActivity activity;

    public MovieDelayedAction(MovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 clears the loaded, adapter-ready and loading flags and rewinds to page 1
                // before countMovies, updateFooterState(false) and openSelectedMovie run.
                activity.allLoaded = false;
                activity.adapterReady = false;
                activity.isLoading = false;
                activity.currentPage = 1;
                activity.countMovies();
                activity.updateFooterState(false);
                activity.openSelectedMovie();
                break;
            case 1:
                activity.loadMovies();
                break;
            default:
                // Category type 5 is used for the "playlist" page type and 2 otherwise. pageType
                // must be non-null because equals is called on it. Results go to MovieLoadCallback
                // with code 0.
                new CategoryLoadTask(
                        activity, 
                        activity.pageType.equals("playlist") ? 5 : 2, 
                        new MovieLoadCallback(activity, 0)
                ).execute();
                break;
        }
    }
}
