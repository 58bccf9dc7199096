/*
 * Robolectric tests that open DetailsMovieActivity, DetailsSeriesActivity and GalleryActivity with
 * the extras the lists send, against the panel data served by AppRun.servers(). They check texts,
 * visibility, started activities and services, the database through db, and the reports the panel
 * records. Tests that edit the panel data put the old value back in a finally block. movie,
 * movieIntent and series build the opening intents. movieWithTmdbKey stores a TMDB key and waits
 * until the cast has loaded.
 */
package com.lantabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantabex.AppRun;
import com.lantabex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.AppConfig;
import data.ApiClient;
import model.EpisodeItem;
import model.PosterImage;

/**
 * The movie and series details screens and the movie's image gallery, on the saved demo account: the panel's
 * get_vod_info and get_series_info, play and resume, trailer, favourites, downloads through DownloadService and
 * the problem report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class DetailsTest extends ScreenActions {
    @Before
    public void storageAllowed() {
        // Grants both runtime permissions before every test, so code that checks them finds them
        // granted.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void movieShowsItsInfoAndPlays() {
        Activity screen = movie("201", "Night Chase");
        // Collects every text under ll_page and requires the listed values to be among them, in
        // any order.
        List<String> texts = AppRun.texts(screen.findViewById(R.id.ll_page));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Night Chase", "A. Rivera", "2021-05-14", "Action",
                "A courier races across the city before dawn.", "Play")));
        assertEquals("no trailer", View.GONE, screen.findViewById(R.id.ll_play_trailer).getVisibility());
        assertEquals("no tmdb id", View.GONE, screen.findViewById(R.id.ll_images).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rv_cast).getVisibility());

        click(screen.findViewById(R.id.ll_play_movie));
        Intent player = AppRun.started();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The movie player receives the type "movie", the id and the container extension from the
        // panel info.
        assertEquals("movie", player.getStringExtra("player_type"));
        assertEquals("201", player.getStringExtra("movie_id"));
        assertEquals("mp4", player.getStringExtra("movie_container"));
    }

    @Test
    public void movieWithASavedPositionResumes() {
        // A seek record for stream 202 turns the play label into Resume and shows the pr_movies
        // progress bar.
        db.saveSeekRecord("movie_seek", "1200", "20", "202", "Funny Days");
        Activity screen = movie("202", "Funny Days");

        assertEquals(screen.getString(R.string.resume), ((TextView) screen.findViewById(R.id.tv_play_movie)).getText());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pr_movies).getVisibility());
    }

    @Test
    public void movieInfoIsAskedThreeTimesMoreThenGivesUp() throws Exception {
        // Binds a free port, stores it as the server address, then closes the socket at the end of
        // the try, so connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            new ApiClient(AppRun.app()).editor.putString("server_url", "http://127.0.0.1:" + closed.getLocalPort() + "/").commit();
        }
        Activity screen = AppRun.open(movieIntent("201", "Night Chase"));
        AppRun.idleUntil("the last try", () -> screen.getString(R.string.err_server_not_connected).equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(ShadowToast.showedToast("Server Error - 1/3") && ShadowToast.showedToast("Server Error - 2/3")
                && ShadowToast.showedToast("Server Error - 3/3"));
        // Three numbered retry toasts plus the final not-connected toast make 4.
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void movieTrailerOpensTheYouTubePlayer() throws Exception {
        // The third movie's info object; its trailer is set here and reset to "" in finally.
        JsonObject info = AppRun.servers().data.getAsJsonObject("iptv").getAsJsonArray("movies").get(2)
                .getAsJsonObject().getAsJsonObject("info");
        info.addProperty("youtube_trailer", "tr4iler");
        try {
            Activity screen = movie("203", "Last Stand");
            click(screen.findViewById(R.id.ll_play_trailer));
        } finally {
            info.addProperty("youtube_trailer", "");
        }
        Intent trailer = AppRun.started();
        assertEquals(YouTubePlayerActivity.class.getName(), trailer.getComponent().getClassName());
        // The trailer id is passed in the stream_id extra.
        assertEquals("tr4iler", trailer.getStringExtra("stream_id"));
    }

    @Test
    public void movieFavouriteIsAddedAndRemoved() {
        Activity screen = movie("201", "Night Chase");
        click(screen.findViewById(R.id.iv_fav));
        assertTrue(db.isMovieSaved("fav_movie", "201"));

        click(screen.findViewById(R.id.iv_fav));
        // The same icon toggles, so a second tap removes the favourite.
        assertFalse(db.isMovieSaved("fav_movie", "201"));
    }

    @Test
    public void movieCastAndImagesComeFromTmdb() throws Exception {
        // Reads the key the panel's owner config holds, so the TMDB requests are accepted.
        Activity screen = movieWithTmdbKey(AppRun.servers().data.getAsJsonObject("owner").getAsJsonObject("config")
                .get("tmdb_key").getAsString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_top_cast).getVisibility());
        assertEquals(Arrays.asList("R. Diaz", "N. Varga"), AppRun.texts(screen.findViewById(R.id.rv_cast)));

        click(screen.findViewById(R.id.ll_images));
        GalleryActivity gallery = (GalleryActivity) open(AppRun.started());
        List<String> paths = new ArrayList<>();
        for (Object image : gallery.imageList) paths.add(((PosterImage) image).imagePath);
        // The gallery keeps backdrops first and posters after, and its adapter shows all three.
        assertEquals("backdrops, then posters", Arrays.asList("/last-stand-town.jpg", "/last-stand-night.jpg", "/last-stand.jpg"), paths);
        assertEquals(3, gallery.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedTmdbKeyListsNoCastAndNoImages() {
        // A key the server does not accept leaves the cast hidden, and the gallery shows the
        // not-connected text.
        Activity screen = movieWithTmdbKey("not-the-key");
        assertEquals(View.GONE, screen.findViewById(R.id.rv_cast).getVisibility());
        assertEquals("no cast heading", View.GONE, screen.findViewById(R.id.tv_top_cast).getVisibility());

        click(screen.findViewById(R.id.ll_images));
        Activity gallery = open(AppRun.started());
        assertTrue(AppRun.texts(gallery.findViewById(R.id.fl_empty)).contains(gallery.getString(R.string.err_server_not_connected)));
    }

    @Test
    public void offlineDetailsAndGallerySaySo() {
        // While offline, the movie details raise a toast, the series details show the empty view,
        // and the gallery shows the no-internet text.
        AppRun.offline();
        String noInternet = AppRun.app().getString(R.string.err_internet_not_connected);
        AppRun.open(movieIntent("201", "Night Chase"));
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, series().findViewById(R.id.fl_empty).getVisibility());

        // The gallery needs only a tmdb_id extra.
        Activity gallery = AppRun.open(new Intent(AppRun.app(), GalleryActivity.class).putExtra("tmdb_id", "550"));
        assertTrue(AppRun.texts(gallery.findViewById(R.id.fl_empty)).contains(noInternet));
    }

    @Test
    public void movieProblemReportReachesThePanel() throws Exception {
        Activity screen = movie("201", "Night Chase");
        click(screen.findViewById(R.id.iv_feedback));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.et_report);
        JsonArray reports = AppRun.servers().data.getAsJsonObject("owner").getAsJsonArray("reports");
        int sent = reports.size();
        // Whitespace alone counts as empty: the send is refused and the field gets an error.
        text.setText("  ");
        click(dialog.findViewById(R.id.tv_report_send));
        assertEquals(screen.getString(R.string.please_describe_the_problem), text.getError().toString());

        text.setText("No sound");
        click(dialog.findViewById(R.id.tv_report_send));
        // Waits for the dialog to close, which happens after the report has gone out.
        AppRun.idleUntil("the report", () -> !dialog.isShowing());

        assertEquals(sent + 1, reports.size());
        JsonObject report = reports.get(sent).getAsJsonObject();
        // The title joins "Movie - " and the movie's name; the panel also stores the sender as
        // user_name "demo".
        assertEquals("Movie - Night Chase", report.get("report_title").getAsString());
        assertEquals("No sound", report.get("report_msg").getAsString());
        assertEquals("demo", report.get("user_name").getAsString());
    }

    @Test
    public void seriesShowsSeasonsAndEpisodes() {
        Activity screen = series();
        assertEquals(Arrays.asList("Season 1", "Season 2"), AppRun.texts(screen.findViewById(R.id.rv_season)));
        List<String> episodes = AppRun.texts(screen.findViewById(R.id.rv_episodes));
        // Season 1 is shown first; choosing Season 2 replaces its episodes.
        assertTrue(episodes.toString(), episodes.containsAll(Arrays.asList("Harbour Town S01E01 - Arrival", "Harbour Town S01E02 - Storm")));

        click(screen.findViewById(R.id.rv_season), "Season 2");
        episodes = AppRun.texts(screen.findViewById(R.id.rv_episodes));
        assertTrue(episodes.toString(), episodes.contains("Harbour Town S02E01 - Return"));
        assertFalse(episodes.contains("Harbour Town S01E01 - Arrival"));
    }

    @Test
    public void aSeriesOfSpecialsOnlyListsThem() throws Exception {
        // The second series' first season, renumbered 0 here and set back to 1 in finally.
        JsonObject season = AppRun.servers().data.getAsJsonObject("iptv").getAsJsonArray("series").get(1)
                .getAsJsonObject().getAsJsonArray("seasons").get(0).getAsJsonObject();
        season.addProperty("season_number", 0);
        try {
            Activity screen = open(new Intent(AppRun.app(), DetailsSeriesActivity.class).putExtra("series_id", "302")
                    .putExtra("series_name", "Stars Above").putExtra("series_rating", "8.4").putExtra("series_cover", ""));
            List<String> episodes = AppRun.texts(screen.findViewById(R.id.rv_episodes));
            // With the season numbered 0, The Moon is still listed, under its S01E01 label.
            assertTrue(episodes.toString(), episodes.contains("Stars Above S01E01 - The Moon"));
        } finally {
            season.addProperty("season_number", 1);
        }
    }

    @Test
    public void seriesPlaysAnEpisodeAndResumesTheWatchedOne() {
        // A seek record for episode 3012 makes the main play button resume that episode.
        db.saveSeekRecord("epi_seek", "600", "25", "3012", "Harbour Town S01E02 - Storm");
        Activity screen = series();
        assertEquals(screen.getString(R.string.resume), ((TextView) screen.findViewById(R.id.tv_play)).getText());
        click(screen.findViewById(R.id.ll_play));
        assertEquals("episodes", AppRun.started().getStringExtra("player_type"));
        // The episode handed to the player is read from AppConfig.pendingRequests at the index
        // AppConfig.requestCount.
        assertEquals("3012", ((EpisodeItem) AppConfig.pendingRequests.get(AppConfig.requestCount)).id);

        click(screen.findViewById(R.id.rv_episodes), "Harbour Town S01E01 - Arrival");
        assertEquals(ExoPlayerActivity.class.getName(), AppRun.started().getComponent().getClassName());
        assertEquals("3011", ((EpisodeItem) AppConfig.pendingRequests.get(AppConfig.requestCount)).id);
        // Playing an episode also puts the series into recently watched.
        assertTrue(db.isSeriesSaved("recent_series", "301"));
    }

    @Test
    public void seriesEpisodeDownloads() {
        // Puts the device on Wi-Fi before the download is started.
        AppRun.network(ConnectivityManager.TYPE_WIFI);
        Activity screen = series();
        View row = rowOf(screen.findViewById(R.id.rv_episodes), "Harbour Town S01E02 - Storm");
        click(row.findViewById(R.id.iv_episode_download));
        // The tap only starts DownloadService; the URL is built from the account and the episode
        // id.
        Intent start = shadowOf(AppRun.app()).getNextStartedService();
        assertTrue(start.getStringExtra("downloadUrl").endsWith("/series/demo/demo123/3012.mp4"));

        // Robolectric records started services without running them, so the service is built and
        // given the start intent by hand.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        AppRun.idleUntil("the download", () -> db.hasDownloadedFile("download_episode", "3012", ".mp4"));
        // The stored path must point to a file with content.
        assertTrue(new File(db.getDownloads("download_episode").get(0).videoUrl).length() > 0);
        Activity again = series();
        // Reopened details label the downloaded episode's row as downloaded.
        assertTrue(AppRun.texts(rowOf(again.findViewById(R.id.rv_episodes), "Harbour Town S01E02 - Storm"))
                .contains(again.getString(R.string.downloaded)));
    }

    @Test
    public void seriesFavouriteIsAddedAndRemoved() {
        Activity screen = series();
        click(screen.findViewById(R.id.iv_fav));
        assertTrue(db.isSeriesSaved("fav_series", "301"));

        click(screen.findViewById(R.id.iv_fav));
        assertFalse(db.isSeriesSaved("fav_series", "301"));
    }

    /** Last Stand (TMDB id 90203) with this TMDB key in the settings, once its cast has loaded. */
    private static Activity movieWithTmdbKey(String key) {
        // Commits the key before the screen opens, so the screen reads it.
        new ApiClient(AppRun.app()).editor.putString("tmdb_key", key).commit();
        Activity screen = movie("203", "Last Stand");
        // The cast has finished loading once ll_images is shown and the pb_cast spinner is gone.
        AppRun.idleUntil("the cast", () -> screen.findViewById(R.id.ll_images).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.pb_cast).getVisibility() == View.GONE);
        return screen;
    }

    /** The movie's details as its list opens them. */
    private static Activity movie(String id, String name) {
        return open(movieIntent(id, name));
    }

    private static Intent movieIntent(String id, String name) {
        // The extras match what the movie list sends, with an empty icon and a rating of "7".
        return new Intent(AppRun.app(), DetailsMovieActivity.class).putExtra("stream_id", id)
                .putExtra("stream_name", name).putExtra("stream_icon", "").putExtra("stream_rating", "7");
    }

    /** Harbour Town's details as the series list opens them. */
    private static Activity series() {
        // Opens Harbour Town (id 301) with an empty cover, as the series list does.
        return open(new Intent(AppRun.app(), DetailsSeriesActivity.class).putExtra("series_id", "301")
                .putExtra("series_name", "Harbour Town").putExtra("series_rating", "7.9").putExtra("series_cover", ""));
    }
}
