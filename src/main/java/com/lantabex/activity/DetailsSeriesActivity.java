/*
 * Shows one series and lets the user play it. onCreate reads the intent extras, fills the header
 * and the favourite state, and, when online, starts SeriesInfoTask. That task fetches
 * get_series_info in the background, then on the main thread copies its seasons and per-season
 * episode lists into seasonList and seasonEpisodes, picks seasonId and calls loadSeason.
 * loadSeason copies that season's episodes into episodeList and rebuilds the episode adapter.
 * episodeController is handed both to the season adapter and to playOrResume. setEmpty ends the
 * loading state on every path, and progressRunnable stays posted on the main handler only while
 * the screen is resumed.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;
import com.lantabex.utils.helper.AppDatabaseHelper;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.tasks.TaskRunnable;
import app.ui.list.CategoryAdapter;
import app.ui.list.EpisodesAdapter;
import app.util.AppUtils;
import app.util.AsyncTaskBase;
import app.wrapper.MultiTypeWrapper;
import callbacks.SeriesCallback;
import data.ApiClient;
import display.ThemeApplier;
import model.DownloadItem;
import model.EpisodeItem;
import model.SearchChannel;
import model.SeasonModel;
import model.SeriesModel;
import theme.ThemeUtils;
import ui.listeners.ActionClickListener;

/**
 * Details of a series (extras series_id, series_name, series_rating, series_cover): its info, seasons and
 * episodes from the panel's get_series_info; play or resume an episode (the player goes on through the season),
 * favourite, download an episode and cancel it, feedback.
 */
public class DetailsSeriesActivity extends BaseActivity {

    /**
     * Copied from the intent extras in onCreate; each is null when its extra is absent, and
     * seriesId is the key for the favourite rows and the series_id of the request.
     */
    public String seriesId, seriesName, seriesRating, seriesCover;
    /**
     * Supplies the API address and the credentials for the request, plus the user id and the
     * ui_download preference.
     */
    public ApiClient sharedPref;
    public AdManager downloadHelper;
    public AppDatabaseHelper dbHelper;
    /**
     * canUseFeatures is the app-config switch; downloadEnabled also needs ui_download, which
     * counts as true when it has never been set, and it is what the episode adapter receives.
     */
    public boolean canUseFeatures, downloadEnabled;
    public ActivityResultLauncher<String> permissionLauncher;
    /** SeasonModel rows, in the panel's order. */
    public final ArrayList seasonList = new ArrayList();
    /** EpisodeItem rows of the shown season. */
    public final ArrayList episodeList = new ArrayList();
    /**
     * Season number to its EpisodeItem list, filled once from the task; loadSeason reads from it,
     * so switching seasons needs no new request.
     */
    public final HashMap<String, ArrayList> seasonEpisodes = new HashMap<>();
    /**
     * Stays empty until the task's onPostExecute picks a season; loadSeason finds no entry for an
     * empty key and shows the empty view.
     */
    public String seasonId = "";
    public CategoryAdapter seasonAdapter;
    public EpisodesAdapter episodesAdapter;
    /**
     * One controller shared by the season adapter and playOrResume, so it sees the same
     * episodeList as the rest of this screen.
     */
    public final SeriesCallback episodeController = new SeriesCallback(this);
    public RecyclerView seasonRecycler, episodeRecycler;
    public ProgressBar progressBar;
    public FrameLayout emptyLayout;
    public ImageView favButton;
    public TextView playText;
    /** While true (the screen is resumed), progressRunnable shows the running downloads every second. */
    public boolean progressActive = false;
    /**
     * Bound to the main looper, so the runnable touches views on the UI thread.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    public final TaskRunnable progressRunnable = new TaskRunnable(this, 14);

    @Override
    public final int F() {
        return R.layout.activity_details_series;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Fixed to landscape before super.onCreate, so the layout is first inflated in that
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            // On a TV box the back arrow is hidden and the remote's back key, handled in
            // onKeyDown, closes the screen instead.
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        seriesId = getIntent().getStringExtra("series_id");
        seriesName = getIntent().getStringExtra("series_name");
        seriesRating = getIntent().getStringExtra("series_rating");
        seriesCover = getIntent().getStringExtra("series_cover");
        sharedPref = new ApiClient(this);
        downloadHelper = new AdManager(this);
        dbHelper = new AppDatabaseHelper(this);
        // Downloads are a feature of the app config; their buttons also follow the ui_download setting.
        canUseFeatures = Boolean.TRUE.equals(sharedPref.isDownloadEnabled());
        downloadEnabled = canUseFeatures && sharedPref.sharedPreferences.getBoolean("ui_download", true);
        // The result is not awaited: after granting, the user starts the download again.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        });

        ((TextView) findViewById(R.id.tv_page_title)).setText(seriesName);
        // Picasso rejects an empty path string, so a missing cover is sent as a non-empty address
        // that fails to load and leaves the default drawable in place.
        Picasso.get().load(seriesCover == null || seriesCover.isEmpty() ? "null" : seriesCover)
                .placeholder(R.drawable.material_design_default).error(R.drawable.material_design_default)
                .into((ImageView) findViewById(R.id.iv_poster));
        AppUtils.setRatingStars(seriesRating, findViewById(R.id.iv_star_1), findViewById(R.id.iv_star_2),
                findViewById(R.id.iv_star_3), findViewById(R.id.iv_star_4), findViewById(R.id.iv_star_5));

        favButton = findViewById(R.id.iv_fav);
        // The icon reflects the saved state at creation; toggleFavourite keeps it in step
        // afterwards.
        favButton.setImageResource(dbHelper.isSeriesSaved("fav_series", seriesId) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        favButton.setOnClickListener(v -> toggleFavourite());
        // Only the name is set on this model; it is all the feedback listener gets about the
        // series.
        SeriesModel series = new SeriesModel();
        series.name = seriesName;
        findViewById(R.id.iv_feedback).setOnClickListener(new ActionClickListener(1, this, series));
        playText = findViewById(R.id.tv_play);
        findViewById(R.id.ll_play).setOnClickListener(v -> playOrResume());

        progressBar = findViewById(R.id.pb);
        emptyLayout = findViewById(R.id.fl_empty);
        seasonRecycler = findViewById(R.id.rv_season);
        seasonRecycler.setLayoutManager(new LinearLayoutManager(this));
        episodeRecycler = findViewById(R.id.rv_episodes);
        episodeRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Offline, no request is made: setEmpty hides the spinner and, with episodeList still
        // empty, shows the empty view.
        if (NetworkUtils.isConnected(this)) {
            new SeriesInfoTask(this).execute();
        } else {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), 0);
            setEmpty();
        }
    }

    /** Shows the episodes of seasonId. */
    public final void loadSeason() {
        // Cleared and refilled rather than replaced, because episodeList is final and
        // episodeController holds the same list.
        episodeList.clear();
        ArrayList episodes = seasonEpisodes.get(seasonId);
        if (episodes != null) {
            episodeList.addAll(episodes);
        }
        // The loop does not stop at the first match, but ids come from distinct JSON keys, so at
        // most one row is selected.
        for (int i = 0; i < seasonList.size(); i++) {
            if (((SeasonModel) seasonList.get(i)).id.equals(seasonId)) {
                seasonAdapter.setSelectedPosition(i);
            }
        }
        // A new adapter on every season change, built with the current downloadEnabled value.
        episodesAdapter = new EpisodesAdapter(this, episodeList, seriesId, downloadEnabled, new MultiTypeWrapper(this, 26));
        episodeRecycler.setAdapter(episodesAdapter);
        // The label depends on resumeIndex, so it reads Resume as soon as any episode of this
        // season has a saved position.
        playText.setText(resumeIndex() >= 0 ? R.string.resume : R.string.play);
        setEmpty();
    }

    /** Index of the first episode of the season with a saved position, or -1. */
    public final int resumeIndex() {
        for (int i = 0; i < episodeList.size(); i++) {
            EpisodeItem episode = (EpisodeItem) episodeList.get(i);
            if (dbHelper.hasSeekRecord("epi_seek", episode.id, episode.title)) {
                return i;
            }
        }
        return -1;
    }

    public final void playOrResume() {
        // Does nothing before the episodes arrive or for an empty season; otherwise a missing
        // saved position (-1) becomes 0, the first episode.
        if (!episodeList.isEmpty()) {
            episodeController.selectEpisode(Math.max(0, resumeIndex()));
        }
    }

    public final void toggleFavourite() {
        if (dbHelper.isSeriesSaved("fav_series", seriesId)) {
            // The delete is limited to the current user id, so other users' favourites for the
            // same series stay.
            dbHelper.database.delete("fav_series", "series_id=? AND user_id=?", new String[]{seriesId, sharedPref.getUserId()});
            favButton.setImageResource(R.drawable.ic_favorite_border);
            Toasty.makeText(this, getString(R.string.fav_remove_success), 0);
        } else {
            dbHelper.addRecentSeries("fav_series", new SearchChannel(seriesName, seriesId, seriesCover, seriesRating, ""), 0);
            favButton.setImageResource(R.drawable.ic_favorite);
            Toasty.makeText(this, getString(R.string.fav_success), 0);
        }
    }

    /**
     * Called after a load, on a failed request and offline; each path first hides the progress
     * bar.
     */
    public final void setEmpty() {
        progressBar.setVisibility(View.GONE);
        boolean empty = episodeList.isEmpty();
        episodeRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_play).setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The old empty view is removed first, so repeated calls never stack two copies.
        emptyLayout.removeAllViews();
        if (empty) {
            emptyLayout.addView(((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null));
        }
    }

    /** True while DownloadService holds a download of this episode. */
    public static boolean isDownloading(String episodeId) {
        // downloadList is the same list object as DownloadService's queue, so the running download
        // at its head and the waiting ones both count; null entries are skipped.
        for (Object item : DownloadService.downloadList) {
            if (item != null && episodeId.equals(((DownloadItem) item).streamId)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the episode has a download in DownloadService that can be cancelled. */
    public static boolean isDownloaded(String episodeId) {
        // Gives the same answer as isDownloading, so a waiting download counts as well as the
        // running one.
        return isDownloading(episodeId);
    }

    @Override
    public final void onResume() {
        super.onResume();
        progressActive = true;
        // Removing before posting keeps a single chain of the runnable when onResume runs again
        // without a pause in between.
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.post(progressRunnable);
    }

    @Override
    public final void onPause() {
        progressActive = false;
        // Clearing the flag and the queued callback together stops the refresh loop while the
        // screen is hidden.
        progressHandler.removeCallbacks(progressRunnable);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Drops any post still queued so the runnable does not outlive the activity.
        progressHandler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen at once; Home goes through ThemeUtils.goHome; every other key
        // keeps its default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads get_series_info: info (plot, genre, director, release date), seasons (season_number, name) and the
     * episodes by season number (id, title, container_extension, info.duration or duration_secs, rating,
     * movie_image).
     */
    public static final class SeriesInfoTask extends AsyncTaskBase {

        public final DetailsSeriesActivity activity;
        /**
         * Filled on the worker thread and copied into the activity only in onPostExecute, so the
         * activity's lists are changed on the UI thread alone.
         */
        public final ArrayList seasons = new ArrayList();
        public final HashMap<String, ArrayList> episodes = new HashMap<>();
        /**
         * Starts as an empty object, so onPostExecute can read it even when the response has no
         * info.
         */
        public JSONObject info = new JSONObject();

        public SeriesInfoTask(DetailsSeriesActivity activity) {
            // The argument to the base constructor is passed as it stands.
            super(0);
            this.activity = activity;
        }

        @Override
        public void onPreExecute() {
            activity.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground() {
            try {
                ApiClient api = activity.sharedPref;
                JSONObject json = new JSONObject(AppUtils.postRequest(api.getApiUrl("player_api.php"),
                        AppUtils.getAPIRequest("get_series_info", "series_id", activity.seriesId, api.getUserName(), api.getPassword())));
                // A response without an info object keeps the empty one, and every detail then
                // shows N/A.
                info = json.optJSONObject("info") != null ? json.getJSONObject("info") : info;
                JSONObject bySeason = json.optJSONObject("episodes");
                if (bySeason == null) {
                    // Without an episodes object the result is "0", which onPostExecute treats as
                    // a server error.
                    return "0";
                }
                JSONArray seasonArray = json.optJSONArray("seasons");
                for (int i = 0; seasonArray != null && i < seasonArray.length(); i++) {
                    JSONObject season = seasonArray.getJSONObject(i);
                    String number = season.optString("season_number");
                    // Only seasons that have an episode list are shown, in the order of the
                    // seasons array.
                    if (bySeason.has(number)) {
                        seasons.add(new SeasonModel(number, season.optString("name", number)));
                    }
                }
                for (Iterator<String> keys = bySeason.keys(); keys.hasNext(); ) {
                    String number = keys.next();
                    // When the seasons array is missing or empty, each episodes key becomes a
                    // season named by its own number, in the order the keys are iterated.
                    if (seasonArray == null || seasonArray.length() == 0) {
                        seasons.add(new SeasonModel(number, number));
                    }
                    ArrayList list = new ArrayList();
                    JSONArray array = bySeason.getJSONArray(number);
                    for (int i = 0; i < array.length(); i++) {
                        list.add(episode(array.getJSONObject(i)));
                    }
                    episodes.put(number, list);
                }
                return "1";
            } catch (Exception e) {
                // Any failure, such as a network error, malformed JSON or a non-array episode
                // entry, discards the whole result and gives "0".
                return "0";
            }
        }

        /**
         * Missing fields fall back: the container to mp4, the image to the series cover, the
         * rating to an empty string.
         */
        private EpisodeItem episode(JSONObject json) {
            JSONObject episodeInfo = json.optJSONObject("info") != null ? json.optJSONObject("info") : new JSONObject();
            EpisodeItem episode = new EpisodeItem();
            episode.id = json.optString("id");
            episode.title = json.optString("title");
            episode.container = json.optString("container_extension", "mp4");
            // The download check of the episode list reads the container from url.
            episode.url = episode.container;
            episode.imageUrl = episodeInfo.optString("movie_image", activity.seriesCover);
            episode.rating = episodeInfo.optString("rating", "");
            // duration_secs is taken as it stands; otherwise the text duration is converted, for
            // example "00:42:30" gives 2550.
            episode.duration = episodeInfo.has("duration_secs") ? episodeInfo.optString("duration_secs")
                    : String.valueOf(seconds(episodeInfo.optString("duration", "0")));
            episode.movieName = activity.seriesName;
            return episode;
        }

        /** "HH:MM:SS" (or "MM:SS") as seconds. */
        private static long seconds(String duration) {
            // Each part multiplies the running total by 60: "01:02:03" is ((1)·60+2)·60+3 = 3723.
            // A non-numeric or empty part, as in "", makes the result 0.
            long total = 0;
            try {
                for (String part : duration.split(":")) {
                    total = total * 60 + Long.parseLong(part.trim());
                }
            } catch (NumberFormatException e) {
                return 0;
            }
            return total;
        }

        @Override
        public void onPostExecute(Object result) {
            DetailsSeriesActivity activity = this.activity;
            // The response may arrive after the user has left; the views are then not touched.
            if (activity.isFinishing()) {
                return;
            }
            if (!"1".equals(result)) {
                Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), 0);
                activity.setEmpty();
                return;
            }
            ((TextView) activity.findViewById(R.id.tv_plot)).setText(text(info.optString("plot")));
            ((TextView) activity.findViewById(R.id.tv_genre)).setText(text(info.optString("genre")));
            ((TextView) activity.findViewById(R.id.tv_directed)).setText(text(info.optString("director")));
            ((TextView) activity.findViewById(R.id.tv_release)).setText(text(info.optString("releaseDate", info.optString("release_date"))));
            activity.seasonList.clear();
            activity.seasonList.addAll(seasons);
            // putAll merges into the activity's map, so a key that is already there is replaced.
            activity.seasonEpisodes.putAll(episodes);
            activity.seasonAdapter = new CategoryAdapter(activity, activity.seasonList, activity.episodeController);
            activity.seasonRecycler.setAdapter(activity.seasonAdapter);
            // Picks the first season whose number is not "0": with seasons 0, 1 and 2 it selects
            // 1.
            for (Object season : seasons) {
                if (!((SeasonModel) season).id.equals("0")) {
                    activity.seasonId = ((SeasonModel) season).id;
                    break;
                }
            }
            // When "0" is the only season it is still chosen; with no seasons at all seasonId
            // stays empty and the empty view shows.
            if (activity.seasonId.isEmpty() && !seasons.isEmpty()) {
                activity.seasonId = ((SeasonModel) seasons.get(0)).id;
            }
            activity.loadSeason();
        }

        private static String text(String value) {
            // Missing, empty and literal "null" values all display as N/A.
            return value == null || value.isEmpty() || value.equals("null") ? "N/A" : value;
        }
    }
}
