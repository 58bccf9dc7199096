package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lantabex.activity.DetailsMovieActivity;
import com.lantabex.activity.ExoPlayerActivity;
import com.lantabex.activity.ExoPlayerLiveActivity;
import com.lantabex.activity.LiveTvActivity;
import com.lantabex.activity.MovieActivity;

import app.config.AppConfig;
import app.dialog.ChildLockCallback;
import app.dialog.FilterCallback;
import app.interfaces.AdNavigator;
import app.ui.list.CallbackListener;
import app.ui.list.ItemClickListener;
import app.ui.list.PositionListener;
import model.MovieItem;

/**
 * The listener roles of the live TV and movie lists, one per kind: 0 a category picked, 1 a card picked (through the
 * interstitial ad), 2 the parental lock passed, 3 the category filter screen's result, 4 the card opened once the ad
 * is done, 5 the sort order changed. activity is the LiveTvActivity or MovieActivity it was made for.
 */
public final class ActivityCallback implements PositionListener, CallbackListener, ItemClickListener, ChildLockCallback,
        ActivityResultCallback, AdNavigator, FilterCallback {

    public final int kind;
    public final Object activity;

    public ActivityCallback(LiveTvActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public ActivityCallback(MovieActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        if (activity instanceof LiveTvActivity) {
            LiveTvActivity live = (LiveTvActivity) activity;
            if (kind == 0) {
                // Picking the category already shown does nothing; a sort change reloads it instead.
                if (live.selectedCategory != position) {
                    live.selectCategory(position);
                }
            } else {
                live.categoryAdapter.showInterstitialAd(position);
            }
        } else {
            MovieActivity movies = (MovieActivity) activity;
            if (kind == 0) {
                if (movies.selectedCategoryIndex != position) {
                    movies.selectCategory(position);
                }
            } else {
                movies.listHelper.showInterstitialAd(position);
            }
        }
    }

    /** The parental lock was passed: the locked category loads. */
    @Override
    public void onSuccess() {
        if (activity instanceof LiveTvActivity) {
            ((LiveTvActivity) activity).loadChannels();
        } else {
            ((MovieActivity) activity).loadMovies();
        }
    }

    /** The category filter screen changed the hidden categories: the screen is built again. */
    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        if (result.getResultCode() == Activity.RESULT_OK) {
            ((android.app.Activity) activity).recreate();
        }
    }

    /** The sort order changed: the selected category loads again in the new order. */
    @Override
    public void onRefresh() {
        if (activity instanceof LiveTvActivity) {
            LiveTvActivity live = (LiveTvActivity) activity;
            live.selectCategory(live.selectedCategory);
        } else {
            MovieActivity movies = (MovieActivity) activity;
            movies.selectCategory(movies.selectedCategoryIndex);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (activity instanceof LiveTvActivity) {
            LiveTvActivity live = (LiveTvActivity) activity;
            // It pages on through the category only for an ordinary category (sort order 0).
            playLive(live, live.items, position, live.sortOrder == 0, live.pageType, live.categoryId);
            return;
        }
        MovieActivity movies = (MovieActivity) activity;
        MovieItem movie = (MovieItem) movies.movies.get(position);
        Intent intent;
        if (movies.pageType.equals("playlist")) {
            // A playlist movie is an entry URL, played as it is.
            intent = new Intent(movies, ExoPlayerActivity.class);
            intent.putExtra("player_type", "single");
            intent.putExtra("video_name", movie.name);
            intent.putExtra("video_url", movie.streamId);
        } else {
            intent = new Intent(movies, DetailsMovieActivity.class);
            intent.putExtra("stream_id", movie.streamId);
            intent.putExtra("stream_name", movie.name);
            intent.putExtra("stream_icon", movie.posterPath);
            intent.putExtra("stream_rating", movie.rating);
        }
        movies.startActivity(intent);
    }

    /** The live player with the loaded channels and the picked index (the VibeUI live tab plays the same way). */
    public static void playLive(Context context, java.util.List channels, int position, boolean paging, String pageType,
                                String categoryId) {
        AppConfig.failedRequestCount = position;
        AppConfig.eventQueue.clear();
        AppConfig.eventQueue.addAll(channels);
        Intent intent = new Intent(context, ExoPlayerLiveActivity.class);
        intent.putExtra("enable_live_paging", paging);
        intent.putExtra("pageType", pageType);
        intent.putExtra("cat_id", categoryId);
        intent.putExtra("isPage", 0);
        context.startActivity(intent);
    }
}
