/*
 * Runs one of three background loads, chosen by the constructor and stored in kind. Kind 0 is a
 * live-channel name search reported to a SearchCallback, kind 1 is a movie name search reported to
 * a DispatchHolder, and kind 2 is a movie-details request whose parsed data fills a
 * DetailsMovieActivity. onPreExecute shows the loading state for that kind. doInBackground fills
 * results (and extra, for details) and returns "1" or "0". onPostExecute hands both to the
 * callback or the activity. Because the fields carry state between these steps, each instance
 * serves a single run.
 */
package app.catalog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;

import com.lantabex.R;
import com.lantabex.activity.DetailsMovieActivity;
import com.lantabex.activity.SearchActivity;
import com.lantabex.utils.helper.SearchCollector;

import java.io.Serializable;
import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONObject;

import app.callbacks.SearchCallback;
import app.callbacks.DispatchHolder;
import app.callbacks.BlurImageTarget;
import app.callbacks.DownloadClickListener;

import app.wrapper.MultiTypeWrapper;

import okhttp3.MultipartBody;

import model.LiveChannel;
import model.MovieInfo;
import model.MovieItem;
import model.MovieFile;

import app.stream.parser.StreamAdapter;

import data.ApiClient;

import app.util.AppUtils;
import app.util.AsyncTaskBase;

public final class ContentLoadTask extends AsyncTaskBase {

    /**
     * Fixed by the constructor: 0 is the live search, 1 is the movie search, and any other value
     * takes the details path in every switch.
     */
    public final int kind;
    /**
     * Holds a SearchCallback, a DispatchHolder, or a MultiTypeWrapper whose value is the details
     * activity, matching kind.
     */
    public final Object callback;
    /**
     * Holds the query String for the searches and the multipart request body for the details call.
     */
    public final Object input;
    /**
     * For the searches, this Boolean picks the preloaded playlist source when true. For details,
     * it is the list that receives the parsed MovieFile.
     */
    public final Serializable extra;
    /**
     * Holds up to 20 LiveChannel or MovieItem matches for the searches, or at most one MovieInfo
     * for details.
     */
    public final ArrayList results = new ArrayList();
    /**
     * Holds a StreamAdapter for the searches and an ApiClient for the details request.
     */
    public final Object api;

    /**
     * Starts extra as an empty list so doInBackground can append the MovieFile and onPostExecute
     * can test it with isEmpty.
     */
    public ContentLoadTask(DetailsMovieActivity activity, MultiTypeWrapper callback, MultipartBody request) {
        super(0);
        this.kind = 2;
        this.extra = new ArrayList<>();
        this.callback = callback;
        this.input = request;
        this.api = new ApiClient(activity);
    }

    /**
     * Differs from the next constructor only in the callback type, which is what sets kind 1
     * instead of 0.
     */
    public ContentLoadTask(SearchActivity activity, Boolean bool, String query, DispatchHolder callback) {
        super(0);
        this.kind = 1;
        this.callback = callback;
        this.input = query;
        this.extra = bool;
        this.api = new StreamAdapter(activity, 6);
    }

    public ContentLoadTask(SearchActivity activity, Boolean bool, String query, SearchCallback callback) {
        super(0);
        this.kind = 0;
        this.callback = callback;
        this.input = query;
        this.extra = bool;
        this.api = new StreamAdapter(activity, 6);
    }

    @Override
    public final void onPreExecute() {
        switch (this.kind) {
            case 0:
                ((SearchCallback) this.callback).onStart();
                return;
            case 1:
                ((DispatchHolder) this.callback).onStart();
                return;
            default:
                // The wrapper's value must be the DetailsMovieActivity, or this cast throws before
                // any loading UI appears.
                DetailsMovieActivity ctx = (DetailsMovieActivity) ((MultiTypeWrapper) this.callback).value;
                // Boolean.TRUE.equals treats a null setting as false, so the progress-dialog
                // branch is used.
                if (Boolean.TRUE.equals(ctx.settingsHelper.isShimmeringDetails())) {
                    ctx.pageLayout.setVisibility(View.GONE);
                    ctx.shimmerLayout.setVisibility(View.VISIBLE);
                    // Clearing first stops repeated runs, such as the retries started from
                    // onPostExecute, from stacking several shimmer copies.
                    ctx.shimmerLayout.removeAllViews();
                    View shimmer = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shimmer_series_page, null);
                    ctx.shimmerLayout.addView(shimmer);
                } else {
                    ctx.pageLayout.setVisibility(View.VISIBLE);
                    // The guard avoids calling show again when a retry reaches this step while the
                    // dialog is still up.
                    if (!ctx.progressDialog.isShowing()) {
                        ctx.progressDialog.show();
                    }
                }
                return;
        }
    }

    @Override
    public final String doInBackground() {
        Object input = this.input;
        Object api = this.api;
        // Stays "0" on every failure path and becomes "1" only once a result is confirmed.
        String str = "0";
        switch (this.kind) {
            case 0:
                try {
                    StreamAdapter streamAdapter = (StreamAdapter) api;
                    String query = (String) input;
                    ArrayList matches = new ArrayList<>();
                    // When true, matches are taken by a case-insensitive substring test on channel
                    // names; for example, the query "News" keeps "World NEWS HD".
                    if (Boolean.TRUE.equals((Boolean) this.extra)) {
                        ArrayList arrayList1 = new ArrayList<>(streamAdapter.loadPlaylists());
                        // An empty playlist returns "0" straight away, leaving results empty.
                        if (arrayList1.isEmpty()) {
                            return str;
                        }
                        int size = arrayList1.size();
                        for (int i = 0; i < size; i++) {
                            LiveChannel ch = (LiveChannel) arrayList1.get(i);
                            if (ch.name.toLowerCase().contains(query.toLowerCase())) {
                                matches.add(ch);
                            }
                        }
                    } else {
                        ArrayList arrayList2 = new ArrayList<>();
                        // Null, empty, a single space or any one-character query skips the reader,
                        // so matches stays empty and the search returns "0".
                        if (query != null && !query.isEmpty() && !query.equals(" ") && query.length() != 1) {
                            try {
                                String searchQuery = query.toLowerCase();
                                streamAdapter.readLiveStreams(new SearchCollector(5, searchQuery, arrayList2));
                            } catch (Exception exception) {
                            }
                        }
                        // A reader exception is swallowed above, so whatever the collector had
                        // gathered by then is still used.
                        matches.addAll(arrayList2);
                    }
                    if (!matches.isEmpty()) {
                        // Keeps the first 20 matches in order. For example, 35 matches give 20
                        // results and "1", while 0 matches leave "0".
                        for (int c = 0, maxResults = Math.min(20, matches.size()); c < maxResults; c++) {
                            this.results.add((LiveChannel) matches.get(c));
                        }
                        str = "1";
                    }
                } catch (Exception exception) {
                }
                return str;
            case 1:
                try {
                    final StreamAdapter loader = (StreamAdapter) api;
                    final String query = (String) input;
                    ArrayList arrayList = new ArrayList();
                    // Both sources feed one list, and the loop below applies the name filter to
                    // either of them.
                    if (Boolean.TRUE.equals((Boolean) this.extra)) {
                        arrayList.addAll(loader.loadPlaylistsAlt());
                    } else {
                        final ArrayList arrayList5 = new ArrayList();
                        if (query != null && !query.isEmpty() && !query.equals(" ") && query.length() != 1) {
                            try {
                                String searchQuery2 = query.toLowerCase();
                                final SearchCollector searchCollector = new SearchCollector(6, searchQuery2, arrayList5);
                                loader.readMovieStreams(searchCollector);
                            } catch (Exception exception3) {
                            }
                        }
                        arrayList.addAll(arrayList5);
                    }

                    // Every item is name-checked until 20 matches are kept. The status is "1"
                    // even when none of them match.
                    if (arrayList.isEmpty()) return "0";
                    final int maxResults2 = 20;
                    // Stops once 20 items are kept or the list ends. For example, 100 items of
                    // which 12 match give 12 results.
                    for (int c = 0; c < arrayList.size() && this.results.size() < maxResults2; c++) {
                        MovieItem movie = (MovieItem) arrayList.get(c);
                        if (movie.name.toLowerCase().contains(query.toLowerCase())) {
                            this.results.add(movie);
                        }
                    }
                    return "1";
                } catch (Exception exception4) {
                    // Any exception here, including a cast or null failure, reports "0" to the
                    // DispatchHolder.
                    return "0";
                }

            default:
                try {
                    // Posts the request body to player_api.php and parses the whole reply as one
                    // JSON object; a reply that is not an object throws, so the task returns "0".
                    String response = AppUtils.postRequest(((ApiClient) api).getApiUrl("player_api.php"), (MultipartBody) input);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("info")) {
                        JSONObject infoObject = jsonObject.getJSONObject("info");
                        // optString defaults turn absent fields into empty strings.
                        String tmdb_id = infoObject.optString("tmdb_id", "");
                        String str_name = infoObject.optString("name", "");
                        // The image defaults to the text "null", and spaces become %20 so the URL
                        // loads; for example, "a b.jpg" becomes "a%20b.jpg".
                        String str_cover_big = infoObject.optString("movie_image", "null").replace(" ", "%20");
                        String str_releasedate = infoObject.optString("release_date", "");
                        String str_episode_run_time = infoObject.optString("episode_run_time", "");
                        String str_youtube_trailer = infoObject.optString("youtube_trailer", "");
                        String str_director = infoObject.optString("director", "");
                        infoObject.optString("cast", "");
                        String str_plot = infoObject.optString("plot", "");
                        String str_genre = infoObject.optString("genre", "");
                        String str_rating = infoObject.optString("rating", "");
                        Object movieInfo = new MovieInfo(tmdb_id, str_name, str_cover_big,
                                str_releasedate, str_episode_run_time,
                                str_youtube_trailer, str_director,
                                str_plot, str_genre, str_rating);
                        this.results.add(movieInfo);
                    }
                    // movie_data uses getString, so a missing stream_id, name or
                    // container_extension throws. The task then returns "0" even though a
                    // MovieInfo may already be in results.
                    if (jsonObject.has("movie_data")) {
                        JSONObject movieData = jsonObject.getJSONObject("movie_data");
                        String stream_id = movieData.getString("stream_id");
                        String name = movieData.getString("name");
                        String extension = movieData.getString("container_extension");

                        Object movieFile = new MovieFile(stream_id, name, extension);
                        ((ArrayList) this.extra).add(movieFile);

                    }
                    // Reports success even when neither key was present; onPostExecute then builds
                    // a placeholder MovieInfo.
                    str = "1";
                    return str;
                } catch (Exception exception) {
                }
                return str;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.kind) {
            case 0:
                String error = (String) result;
                ((SearchCallback) this.callback).onEnd(this.results, error);
                return;
            case 1:
                String result2 = (String) result;
                ((DispatchHolder) this.callback).onLoadResult(this.results, result2);
                return;
            default:
                String result3 = (String) result;
                MultiTypeWrapper wrapper = (MultiTypeWrapper) this.callback;
                ArrayList arrayList = (ArrayList) this.extra;
                DetailsMovieActivity ctx = (DetailsMovieActivity) wrapper.value;
                // A finishing activity gets no UI changes and no retry.
                if (ctx.isFinishing()) return;
                if (result3.equals("1")) {
                    if (!this.results.isEmpty()) {
                        ctx.movieInfo = (MovieInfo) this.results.get(0);
                    } else {
                        // The fallback reuses the stream name, icon and rating the activity
                        // already holds, and fills the other fields with "N/A", "0" or empty text.
                        ctx.movieInfo = new MovieInfo("", ctx.streamName, ctx.streamIcon, "N/A", "0", "", "N/A", "N/A", "N/A", ctx.streamRating);
                    }

                    // Without movie_data, downloadItem keeps its earlier value, possibly null,
                    // which hides the download row below.
                    if (!arrayList.isEmpty()) {
                        ctx.downloadItem = (MovieFile) arrayList.get(0);
                    }
                    ctx.pageLayout.setVisibility(View.VISIBLE);
                    ctx.hideLoading();

                    // On a TV box the play button takes focus so remote navigation starts there.
                    if (DeviceUtils.isTvBox(ctx)) {
                        ctx.findViewById(R.id.ll_play_movie).requestFocus();
                    }

                    if (ctx.downloadItem != null) {
                        // The check uses the stream id and the extension mapped by
                        // toFileExtension. Only an explicit false shows the downloading icon; true
                        // or null shows the check mark.
                        if (Boolean.FALSE.equals(ctx.downloadHelper.hasDownloadedFile("download_movie", ctx.streamId, AppUtils.toFileExtension(ctx.downloadItem.containerExtension)))) {
                            ctx.downloadButton.setImageResource(R.drawable.iv_downloading);
                        } else {
                            ctx.downloadButton.setImageResource(R.drawable.ic_check);
                        }
                    } else {
                        ctx.findViewById(R.id.ll_download).setVisibility(View.GONE);
                    }
                    ctx.updateDownloadStatus();

                    // Runs after the branch above, so a disabled download feature or a false
                    // ui_download preference (default true) hides the row even when a file exists.
                    if (!ctx.settingsHelper.isDownloadEnabled()) {
                        ctx.findViewById(R.id.ll_download).setVisibility(View.GONE);
                    } else if (!((SharedPreferences) ctx.settingsHelper.sharedPreferences).getBoolean("ui_download", true)) {
                        ctx.findViewById(R.id.ll_download).setVisibility(View.GONE);
                    }

                    ctx.setupButtons();

                    // An empty image is replaced by "null" because Picasso rejects an empty path;
                    // the default drawable covers both loading and failure.
                    RequestCreator imageRequest = Picasso.get().load(ctx.movieInfo.image.isEmpty() ? "null" : ctx.movieInfo.image);
                    imageRequest.placeholder(R.drawable.material_design_default);
                    imageRequest.error(R.drawable.material_design_default);
                    imageRequest.into(ctx.posterView, null);


                    AppUtils.setRatingStars(ctx.movieInfo.rating, ctx.star1View, ctx.starView2, ctx.starView3, ctx.starView4, ctx.starView5);
                    ctx.favButton.setImageResource(ctx.downloadHelper.isMovieSaved("fav_movie", ctx.streamId) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);

                    ctx.titleView.setText(ctx.movieInfo.name);
                    // Director, release date, genre and plot show "N/A" when empty or equal to the
                    // text "null".
                    ctx.directedView.setText((!ctx.movieInfo.director.isEmpty() && !ctx.movieInfo.director.equals("null")) ? ctx.movieInfo.director : "N/A");
                    ctx.releaseView.setText((!ctx.movieInfo.releaseDate.isEmpty() && !ctx.movieInfo.releaseDate.equals("null")) ? ctx.movieInfo.releaseDate : "N/A");
                    ctx.genreView.setText((!ctx.movieInfo.genre.isEmpty() && !ctx.movieInfo.genre.equals("null")) ? ctx.movieInfo.genre : "N/A");
                    ctx.durationView.setText(FormatUtils.formatTime(ctx.movieInfo.duration));
                    ctx.plotView.setText((!ctx.movieInfo.plot.isEmpty() && !ctx.movieInfo.plot.equals("null")) ? ctx.movieInfo.plot : "N/A");
                    ctx.findViewById(R.id.ll_play_trailer).setVisibility(ctx.movieInfo.trailer.isEmpty() ? View.GONE : View.VISIBLE);
                    // The click listener is attached after the visibility rules, so a hidden row
                    // keeps a listener but cannot be tapped.
                    ctx.findViewById(R.id.ll_download).setOnClickListener(new DownloadClickListener(ctx, 0));

                    ImageView imageView = (ImageView) ctx.findViewById(R.id.iv_bg_blur);
                    if (ctx.movieInfo.image != null && !ctx.movieInfo.image.isEmpty()) {
                        try {
                            BlurImageTarget target = new BlurImageTarget(ctx, imageView, 0);
                            // Storing the target as the view tag keeps a strong reference to it,
                            // because Picasso holds targets weakly and could otherwise drop the
                            // blur callback.
                            imageView.setTag(target);
                            RequestCreator blurRequest = Picasso.get().load(!ctx.movieInfo.image.isEmpty() ? ctx.movieInfo.image : "null");
                            blurRequest.placeholder(ctx.themeResId);
                            blurRequest.into(target);
                        } catch (Exception ex) {
                            // If the load cannot start, the theme drawable is shown instead of the
                            // blurred poster.
                            imageView.setImageResource(ctx.themeResId);
                        }
                    } else {
                        imageView.setImageResource(ctx.themeResId);
                    }
                    // The cast section needs both the ui_cast preference (default true) and a
                    // non-empty tmdb id. The id is handed to a separate task, and every other case
                    // hides the cast title, list and progress bar.
                    if (((SharedPreferences) ctx.settingsHelper.sharedPreferences).getBoolean("ui_cast", true)) {
                        if (ctx.movieInfo.tmdbId.isEmpty()) {
                            ctx.findViewById(R.id.tv_top_cast).setVisibility(View.GONE);
                            ctx.findViewById(R.id.rv_cast).setVisibility(View.GONE);
                            ctx.findViewById(R.id.pb_cast).setVisibility(View.GONE);
                        } else {
                            String tmdbId = ctx.movieInfo.tmdbId;
                            new app.callbacks.DataLoadTask(ctx, tmdbId).execute();
                        }
                        return;
                    }
                    ctx.findViewById(R.id.tv_top_cast).setVisibility(View.GONE);
                    ctx.findViewById(R.id.rv_cast).setVisibility(View.GONE);
                    ctx.findViewById(R.id.pb_cast).setVisibility(View.GONE);
                    return;

                }
                // Retry the request up to three times before giving up
                if (ctx.scrollState < 3) {
                    ctx.scrollState++;
                    Toast.makeText(ctx, "Server Error - " + ctx.scrollState + "/3", Toast.LENGTH_SHORT).show();
                    ctx.loadMovieInfo();
                    return;
                }
                // After giving up, the counter is set to 1 and the page shows only the error toast
                // with loading hidden.
                ctx.scrollState = 1;
                String string = ctx.getString(R.string.err_server_not_connected);
                Toasty.makeText(ctx, string, 0);
                ctx.hideLoading();
                return;
        }
    }
}
