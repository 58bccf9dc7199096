/*
 * Robolectric tests that open the live TV, movie, series and search activities, drive them through
 * the inherited ScreenActions helpers (open, click, titles, rowOf, db), and check the rows shown,
 * the dialogs raised and the intents started. Screens receive a "pageType" extra and the search
 * screen a "page" extra, built by the local open and search helpers. Before each test
 * AppRun.downloadSections runs. Several tests then append JSON entries to the app's cache
 * preferences with addToCache before opening a screen, so that screen lists more entries.
 * clickAtEnd scrolls to the last row before tapping, so rows past the first screenful are bound.
 */
package com.lantabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.AppRun;
import com.lantabex.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.config.AppConfig;
import data.ApiClient;
import model.LiveChannel;
import model.MovieItem;
import model.SearchChannel;

/**
 * The live TV, movie and series lists and the search screen, on the saved demo account's downloaded sections:
 * categories with the fixed ones, paging, sort order, pinned categories, parental PIN, search, opening an item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class BrowseTest extends ScreenActions {
    @Before
    public void withSections() {
        // Runs before every test, so each one starts from the downloaded lists that addToCache may
        // then extend.
        AppRun.downloadSections();
    }

    @Test
    public void liveTvBrowsesCategoriesAndPlaysAChannel() {
        // Puts Sport Live in the "fav_live" list, so the Favourites category has exactly one
        // channel to show.
        db.addRecentLive("fav_live", new LiveChannel("Sport Live", "102", "", ""), 0);
        Activity screen = open(LiveTvActivity.class, "pageType", "online");
        View categories = screen.findViewById(R.id.rv_cat);
        View channels = screen.findViewById(R.id.rv);
        // The three fixed categories come first, then the downloaded ones in their own order.
        assertEquals(Arrays.asList("Favourites", "Recently watched", "Recently added", "News", "Sports", "Radio"),
                AppRun.texts(categories));
        // The opening list is not Favourites, which would show Sport Live.
        assertEquals(List.of("News One"), titles(channels));
        click(categories, "Favourites");
        assertEquals(List.of("Sport Live"), titles(channels));
        click(categories, "Recently added");
        // Recently added holds both channels, Sport Live first.
        assertEquals(Arrays.asList("Sport Live", "News One"), titles(channels));
        // Sports is selected before the tap, so the player receives that category's id ("2") as
        // cat_id.
        click(categories, "Sports");

        click(channels, "Sport Live");
        Intent player = AppRun.started();
        assertEquals(ExoPlayerLiveActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("2", player.getStringExtra("cat_id"));
        assertTrue(player.getBooleanExtra("enable_live_paging", false));
        // The channel handed to the player is read from AppConfig.eventQueue at the index
        // AppConfig.failedRequestCount.
        assertEquals("Sport Live", ((LiveChannel) AppConfig.eventQueue.get(AppConfig.failedRequestCount)).name);
    }

    @Test
    public void liveTvLoadsMoreChannels() throws Exception {
        // Forty channels with ids 500 to 539 join category 1, which already holds News One, for 41
        // in all.
        for (int i = 0; i < 40; i++) {
            addToCache("json_live", "{stream_id:" + (500 + i) + ",name:'Extra " + i + "',stream_type:'live',category_id:'1'}");
        }
        Activity screen = open(LiveTvActivity.class, "pageType", "online");
        RecyclerView channels = screen.findViewById(R.id.rv);
        // Only 35 of the 41 are loaded on open.
        assertEquals(35, ((LiveTvActivity) screen).items.size());

        clickAtEnd(channels, "Load more");
        // One Load more brings in the remaining 6: 35 + 6 = 41.
        assertEquals(41, ((LiveTvActivity) screen).items.size());
        assertEquals("no more to load", 0, ((LiveTvActivity) screen).filterAdapter.getItemCount());
    }

    @Test
    public void liveTvFiltersCategoryNames() {
        Activity screen = open(LiveTvActivity.class, "pageType", "online");
        ((EditText) screen.findViewById(R.id.edt_search)).setText("spo");
        // Runs whatever the text change posted to the main looper before the category rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // The filter matches category names only, and the fixed categories drop out too.
        assertEquals(List.of("Sports"), AppRun.texts(screen.findViewById(R.id.rv_cat)));
    }

    @Test
    public void eachListSortsAndOpensItsCategoryPinsAndSearch() {
        // Each row holds the screen class, the cat_type its category filter must send, and the
        // page its search must open.
        Object[][] lists = {{LiveTvActivity.class, "live", "Live"}, {MovieActivity.class, "movie", "Movie"},
                {SeriesActivity.class, "series", "Series"}};
        for (Object[] list : lists) {
            Activity screen = open((Class<? extends Activity>) list[0], "pageType", "online");
            // Recently added gives the baseline order that the sort dialog must reverse.
            click(screen.findViewById(R.id.rv_cat), "Recently added");
            List<String> shown = titles(screen.findViewById(R.id.rv));
            click(screen.findViewById(R.id.btn_filter));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Choosing rd_1 and submitting must show the same titles in reverse.
            click(dialog.findViewById(R.id.rd_1));
            click(dialog.findViewById(R.id.btn_submit_filter));
            // Reverses the captured copy in place, so it can be compared with the list shown after
            // sorting.
            Collections.reverse(shown);
            assertEquals(list[1] + " in the other order", shown, titles(screen.findViewById(R.id.rv)));

            click(screen.findViewById(R.id.btn_cat_filter));
            // The category filter starts for a result and is told which list type it edits.
            assertEquals(list[1], shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("cat_type"));
            click(screen.findViewById(R.id.iv_search));
            // The search icon opens search with this page name, "Live", "Movie" or "Series".
            assertEquals(list[2], AppRun.started().getStringExtra("page"));
        }
    }

    @Test
    public void liveTvCategoryFilterPinsCheckedCategoriesFirst() {
        Activity screen = open(LiveTvActivity.class, "pageType", "online");
        click(screen.findViewById(R.id.btn_cat_filter));
        // The intent the screen started for a result; it is reused at receiveResult so the result
        // matches that request.
        Intent filter = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("live", filter.getStringExtra("cat_type"));

        Activity filters = AppRun.open(filter);
        // Checking Radio stores its id "3" under "filter_live" straight away.
        click(filters.findViewById(R.id.rv), "Radio");
        assertTrue(db.hasFilter("filter_live", "3"));
        // Leaving with Back sets RESULT_OK, which is then delivered back to the list screen.
        filters.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(filters).getResultCode());
        shadowOf(screen).receiveResult(filter, shadowOf(filters).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        // A fresh screen puts the checked Radio after the fixed categories and ahead of News and
        // Sports.
        Activity again = open(LiveTvActivity.class, "pageType", "online");
        assertEquals(Arrays.asList("Favourites", "Recently watched", "Recently added", "Radio", "News", "Sports"),
                AppRun.texts(again.findViewById(R.id.rv_cat)));
    }

    @Test
    public void lockedCategoryOpensOnlyWithTheParentalPin() throws Exception {
        // Adds category 9 and one channel in it, used to check the child lock.
        addToCache("json_live_cat", "{category_id:'9',category_name:'Adult'}");
        addToCache("json_live", "{stream_id:901,name:'Night Club',stream_type:'live',category_id:'9'}");
        Activity screen = open(LiveTvActivity.class, "pageType", "online");
        View categories = screen.findViewById(R.id.rv_cat);
        click(categories, "Adult");
        assertEquals("no PIN set: the category opens", List.of("Night Club"), titles(screen.findViewById(R.id.rv)));

        // Stores a PIN set with commit, so it is written before the next click reads it.
        new ApiClient(AppRun.app()).editor.putStringSet("child_lock_passwords", new HashSet<>(List.of("1234"))).commit();
        // Selects News first, so Adult is chosen again from another category now that a PIN
        // exists.
        click(categories, "News");
        click(categories, "Adult");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_password_adult)).setText("9999");
        click(dialog.findViewById(R.id.tv_unlock_adult));
        // A wrong PIN only raises a toast; the dialog stays open and the locked channel is not
        // listed.
        assertEquals(screen.getString(R.string.err_password_incorrect), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(titles(screen.findViewById(R.id.rv)).contains("Night Club"));

        // Typed with a space: the PIN is saved trimmed and compared so.
        ((EditText) dialog.findViewById(R.id.et_password_adult)).setText(" 1234");
        click(dialog.findViewById(R.id.tv_unlock_adult));
        assertFalse(dialog.isShowing());
        assertEquals(List.of("Night Club"), titles(screen.findViewById(R.id.rv)));
    }

    @Test
    public void moviesBrowseFixedCategoriesAndOpenDetails() {
        // Funny Days goes into favourites and Last Stand into recently watched, so the fixed
        // categories have distinct content.
        db.addRecentMovie("fav_movie", new MovieItem("Funny Days", "202", "", "6.1", "", ""), 0);
        db.addRecentMovie("recent_movie", new MovieItem("Last Stand", "203", "", "8.0", "", ""), 10);
        Activity screen = open(MovieActivity.class, "pageType", "online");
        View categories = screen.findViewById(R.id.rv_cat);
        View movies = screen.findViewById(R.id.rv);
        // Movies add an AI recommended category that live TV lacks.
        assertEquals(Arrays.asList("Favourites", "Recently watched", "Recently added", "AI recommended", "Action", "Comedy"),
                AppRun.texts(categories));
        assertEquals(Arrays.asList("Night Chase", "Last Stand"), titles(movies));
        click(categories, "Favourites");
        assertEquals(List.of("Funny Days"), titles(movies));
        click(categories, "Recently watched");
        assertEquals(List.of("Last Stand"), titles(movies));
        click(categories, "AI recommended");
        // Only the first two AI picks and the total of 3 are fixed; the third title is left
        // unchecked.
        assertEquals(Arrays.asList("Last Stand", "Funny Days"), titles(movies).subList(0, 2));
        assertEquals(3, titles(movies).size());

        click(movies, "Funny Days");
        Intent details = AppRun.started();
        assertEquals(DetailsMovieActivity.class.getName(), details.getComponent().getClassName());
        // Details receive the movie's id and name as stream_id and stream_name.
        assertEquals("202", details.getStringExtra("stream_id"));
        assertEquals("Funny Days", details.getStringExtra("stream_name"));
    }

    @Test
    public void moviesAndSeriesLoadMore() throws Exception {
        // Adds 40 movies to category 10 and 40 series to category 20.
        for (int i = 0; i < 40; i++) {
            addToCache("json_movie", "{stream_id:" + (600 + i) + ",name:'Movie " + i + "',category_id:'10'}");
            addToCache("json_series", "{series_id:" + (700 + i) + ",name:'Series " + i + "',category_id:'20'}");
        }
        MovieActivity movies = (MovieActivity) open(MovieActivity.class, "pageType", "online");
        assertEquals(35, movies.movies.size());
        clickAtEnd(movies.findViewById(R.id.rv), "Load more");
        // The movie category already held 2 titles, so all 42 show after one Load more.
        assertEquals(42, movies.movies.size());

        // Series is opened with no pageType extra, as in seriesBrowseAndOpenDetails.
        SeriesActivity series = (SeriesActivity) open(SeriesActivity.class);
        assertEquals(35, series.items.size());
        clickAtEnd(series.findViewById(R.id.rv), "Load more");
        // The series category held 1, so it reaches 41.
        assertEquals(41, series.items.size());
    }

    @Test
    public void playlistMoviesPlayDirectly() throws Exception {
        // With the saved playlist, the movie screen lists the playlist's groups instead of the
        // panel's categories.
        AppRun.savedPlaylist();
        Activity screen = open(MovieActivity.class, "pageType", "playlist");
        assertEquals("the groups of its entries that are no live streams",
                Arrays.asList("Action", "Comedy", "Drama", "Science"), AppRun.texts(screen.findViewById(R.id.rv_cat)));
        // The category filter button is hidden for playlists.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_cat_filter).getVisibility());

        click(screen.findViewById(R.id.rv), "Last Stand");
        Intent player = AppRun.started();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // Playlist movies skip the details screen and go straight to the player as "single", with
        // the entry's URL.
        assertEquals("single", player.getStringExtra("player_type"));
        assertTrue(player.getStringExtra("video_url").endsWith("/movie/demo/demo123/203.mp4"));
    }

    @Test
    public void seriesBrowseAndOpenDetails() {
        // Harbour Town is saved in favourites before the screen opens.
        db.addRecentSeries("fav_series", new SearchChannel("Harbour Town", "301", "", "7.9", ""), 0);
        Activity screen = open(SeriesActivity.class);
        View categories = screen.findViewById(R.id.rv_cat);
        View series = screen.findViewById(R.id.rv);
        assertEquals(Arrays.asList("Favourites", "Recently watched", "Recently added", "AI recommended", "Drama", "Science"),
                AppRun.texts(categories));
        assertEquals(List.of("Harbour Town"), titles(series));
        click(categories, "Favourites");
        assertEquals(List.of("Harbour Town"), titles(series));
        click(categories, "Recently added");
        // Recently added lists Stars Above first; AI recommended, checked next, lists the two in
        // the other order.
        assertEquals(Arrays.asList("Stars Above", "Harbour Town"), titles(series));
        click(categories, "AI recommended");
        assertEquals(Arrays.asList("Harbour Town", "Stars Above"), titles(series));

        click(series, "Harbour Town");
        Intent details = AppRun.started();
        assertEquals(DetailsSeriesActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("301", details.getStringExtra("series_id"));
        assertEquals("Harbour Town", details.getStringExtra("series_name"));
        // Details receive the id, name and rating as series_* extras.
        assertEquals("7.9", details.getStringExtra("series_rating"));
    }

    @Test
    public void searchFindsMoviesAndOpensOne() {
        // "ni" matches Night Chase only.
        Activity screen = search("Movie", "ni");
        assertEquals(List.of("Night Chase"), titles(screen.findViewById(R.id.rv)));
        click(screen.findViewById(R.id.rv), "Night Chase");

        Intent details = AppRun.started();
        assertEquals(DetailsMovieActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("201", details.getStringExtra("stream_id"));

        // A second search screen is opened for the one-letter query.
        screen = search("Movie", "n");
        assertEquals("a one-letter query finds nothing", View.VISIBLE, screen.findViewById(R.id.fl_empty).getVisibility());
    }

    @Test
    public void searchFindsPlaylistMoviesAndPlaysTheTappedOne() throws Exception {
        AppRun.savedPlaylist();
        // The "MoviePlaylist" page searches the saved playlist's movies, and a tap plays the
        // entry's URL.
        Activity screen = search("MoviePlaylist", "last");
        assertEquals(List.of("Last Stand"), titles(screen.findViewById(R.id.rv)));
        click(screen.findViewById(R.id.rv), "Last Stand");

        assertTrue(AppRun.started().getStringExtra("video_url").endsWith("/203.mp4"));
    }

    @Test
    public void searchFindsLiveChannelsAndPlaysOne() {
        // Searching live channels and tapping one hands the channel over through
        // AppConfig.eventQueue, as the live list does.
        Activity screen = search("Live", "sport");
        click(screen.findViewById(R.id.rv), "Sport Live");

        Intent player = AppRun.started();
        assertEquals(ExoPlayerLiveActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Sport Live", ((LiveChannel) AppConfig.eventQueue.get(AppConfig.failedRequestCount)).name);
    }

    @Test
    public void searchOpensARestrictedChannelOnlyWithThePin() throws Exception {
        // Adds a channel named XXX Late to category 1 and sets a PIN.
        addToCache("json_live", "{stream_id:902,name:'XXX Late',stream_type:'live',category_id:'1'}");
        new ApiClient(AppRun.app()).editor.putStringSet("child_lock_passwords", new HashSet<>(List.of("1234"))).commit();
        Activity screen = search("Live", "late");
        click(screen.findViewById(R.id.rv), "XXX Late");
        // The tap starts nothing and shows the PIN dialog instead.
        assertNull(AppRun.started());

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password_adult)).setText("1234");
        click(dialog.findViewById(R.id.tv_unlock_adult));
        // Only the correct PIN starts the live player.
        assertEquals(ExoPlayerLiveActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }

    @Test
    public void playlistLiveTvListsItsGroups() throws Exception {
        AppRun.savedPlaylist();
        Activity screen = open(LiveTvActivity.class, "pageType", "playlist");

        // Playlist live TV lists the groups alone, with no fixed categories.
        assertEquals(Arrays.asList("News", "Sports", "Radio"), AppRun.texts(screen.findViewById(R.id.rv_cat)));
        assertEquals(List.of("News One"), titles(screen.findViewById(R.id.rv)));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_cat_filter).getVisibility());
    }

    @Test
    public void searchFindsPlaylistChannels() throws Exception {
        AppRun.savedPlaylist();
        Activity screen = search("LivePlaylist", "news");
        assertEquals(List.of("News One"), titles(screen.findViewById(R.id.rv)));
    }

    @Test
    public void searchFindsSeriesAndOpensOne() {
        Activity screen = search("Series", "stars");
        click(screen.findViewById(R.id.rv), "Stars Above");

        Intent details = AppRun.started();
        assertEquals(DetailsSeriesActivity.class.getName(), details.getComponent().getClassName());
        // The tapped series' id "302" is passed to its details.
        assertEquals("302", details.getStringExtra("series_id"));
    }

    /**
     * Opens SearchActivity with the page extra, types the query and taps the search icon; returns
     * the screen for the caller's assertions.
     */
    private static Activity search(String page, String query) {
        Activity screen = open(SearchActivity.class, "page", page);
        ((EditText) screen.findViewById(R.id.edt_search)).setText(query);
        click(screen.findViewById(R.id.iv_search));
        return screen;
    }

    /**
     * Reads the JSON array at key, starting from "[]" when it is missing, appends the object, and
     * commits synchronously so a screen opened next sees it; the unquoted keys and single quotes
     * parse because org.json reads leniently.
     */
    private static void addToCache(String key, String json) throws Exception {
        SharedPreferences cache = AppRun.app().getSharedPreferences("APPLICATION_ID_js_nemosofts", 0);
        JSONArray list = new JSONArray(cache.getString(key, "[]"));
        list.put(new JSONObject(json));
        cache.edit().putString(key, list.toString()).commit();
    }

    /**
     * Extras are key/value pairs in order; a trailing key with no value is dropped because the
     * loop needs i + 1 in range.
     */
    private static Activity open(Class<? extends Activity> screenClass, String... extras) {
        Intent intent = new Intent(AppRun.app(), screenClass);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(intent);
    }

    /** Scrolls a list to its end and taps the row there that shows this text. */
    private static void clickAtEnd(RecyclerView list, String text) {
        // Assumes a non-empty adapter; the last index is its item count minus one.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Lets the layout pass after the scroll run, so the end rows exist before click looks for
        // the text.
        shadowOf(Looper.getMainLooper()).idle();
        click(list, text);
    }
}
