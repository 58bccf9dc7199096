package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;

import com.lantabex.activity.DetailsMovieActivity;
import com.lantabex.activity.DetailsSeriesActivity;
import com.lantabex.activity.ExoPlayerActivity;
import com.lantabex.activity.ExoPlayerLiveActivity;
import com.lantabex.activity.SearchActivity;

import java.util.ArrayList;

import data.ApiClient;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import model.LiveChannel;
import model.MovieItem;
import model.SearchChannel;
import app.ui.list.CallbackListener;
import app.ui.list.ItemClickListener;
import app.ui.list.SelectionListener;
import app.util.AppUtils;

/**
 * {@code SearchResultClickListener} handles clicks on search results in the app.
 * <p>
 * The mode tells which kind of items the list holds (movies, series or live channels).
 */
public final class SearchResultClickListener implements ItemClickListener, SelectionListener, CallbackListener {

    /**
     * Holds MovieItem objects in mode 0, SearchChannel objects in mode 1 and LiveChannel objects
     * otherwise. The casts below throw ClassCastException if the list holds any other type.
     */
    public final ArrayList items;
    public final SearchActivity searchActivity;
    public final int mode;  // Indicates which type of items the listener handles (movies, series, channels)

    /**
     * Constructs a new {@code SearchResultClickListener}.
     *
     * @param searchActivity The activity where the search occurs.
     * @param items          The list of items the search result represents.
     * @param mode           The mode that defines the type of items (0 for movies, 1 for series, any other for channels).
     */
    public SearchResultClickListener(SearchActivity searchActivity, ArrayList items, int mode) {
        this.mode = mode;
        this.searchActivity = searchActivity;
        this.items = items;
    }

    /**
     * Called when an item is selected in the search results.
     * Depending on the mode, a movie, a series or a live channel is opened.
     *
     * @param position The position of the selected item.
     */
    @Override
    public final void onPositionSelected(int position) {
        // position must be a valid index into items, otherwise get throws
        // IndexOutOfBoundsException.
        switch (mode) {
            case 0: // Mode 0: Handle movie selection
                new ApiClient(searchActivity);

                SharedPreferences sp = searchActivity.getSharedPreferences("APPLICATION_ID_sp_nemosofts",
                        searchActivity.MODE_PRIVATE);

                SharedPreferences.Editor editor = sp.edit();

                // A missing login_type reads as "none", so it takes the details-screen path.
                if (sp.getString("login_type", "none").equals("playlist")) {
                    Intent intent = new Intent(searchActivity, ExoPlayerActivity.class);
                    intent.putExtra("player_type", "single");
                    intent.putExtra("video_name", ((MovieItem) items.get(position)).name);
                    intent.putExtra("video_url", ((MovieItem) items.get(position)).streamId);
                    searchActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(searchActivity, DetailsMovieActivity.class);
                    // The movie id, name, icon and rating all come from the item at the selected
                    // position.
                    intent.putExtra("stream_id", ((MovieItem) items.get(position)).streamId);
                    intent.putExtra("stream_name", ((MovieItem) items.get(position)).name);
                    intent.putExtra("stream_icon", ((MovieItem) items.get(position)).posterPath);
                    intent.putExtra("stream_rating", ((MovieItem) items.get(position)).rating);
                    searchActivity.startActivity(intent);
                }
                break;

            case 1: // Mode 1: Handle series selection
                Intent seriesIntent = new Intent(searchActivity, DetailsSeriesActivity.class);
                seriesIntent.putExtra("series_id", ((SearchChannel) items.get(position)).id);
                seriesIntent.putExtra("series_name", ((SearchChannel) items.get(position)).name);
                seriesIntent.putExtra("series_rating", ((SearchChannel) items.get(position)).rating);
                seriesIntent.putExtra("series_cover", ((SearchChannel) items.get(position)).posterPath);
                searchActivity.startActivity(seriesIntent);
                break;

            default: // Other modes: Handle channel selection (live streaming)
                Intent intent = new Intent(searchActivity, ExoPlayerLiveActivity.class);
                // The live intent carries no extras. Instead, the selected position and the full
                // result list are stored in the static AppConfig fields before any activity is
                // started.
                AppConfig.failedRequestCount = position;

                // Empty the shared list
                if (!AppConfig.eventQueue.isEmpty()) {
                    // Clearing first means pendingRequests holds only this result set and is never
                    // appended to a previous one.
                    AppConfig.eventQueue.clear();
                }

                // Add all items to the shared list
                AppConfig.eventQueue.addAll(items);

                // If the content is restricted, show a child lock dialog
                if (AppUtils.isRestricted(((LiveChannel) items.get(position)).name)) {
                    // Whether content is restricted is judged only by the channel name. In the
                    // restricted case the intent is not started here but handed to the dialog
                    // through FilterCallback with mode 2.
                    DialogHelper.showChildLockDialog(searchActivity, position, new CallbackAdapter(
                            2, searchActivity, intent));
                } else {
                    searchActivity.startActivity(intent);
                }
                break;
        }
    }
}
