/*
 * Plays videos in ExoPlayerActivity through each "player_type" the intent carries: a single URL, a
 * local file, an encrypted download, a panel movie and a queued season of episodes. Tests check
 * the title, the media URI, resume position, recents, remote-key seeking, resize and lock,
 * picture-in-picture, and the offline and missing-URL messages. Most tests build the activity
 * through playing(), which keeps the controller in a field and waits for Player.STATE_READY before
 * anything is asserted. Media comes from AppRun.servers(); movieBytes() fetches one movie there
 * and reuses it for the local and encrypted copies.
 */
package com.lantabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.activity.ExoPlayerActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.config.AppConfig;
import data.ApiClient;
import model.EpisodeItem;

/** The VOD player: single URLs, local and downloaded files, movies and episodes of the panel. */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerActivityTest {
    /**
     * Kept so a test can pause, stop and destroy the activity it is playing in; each playing()
     * call replaces it.
     */
    private ActivityController<ExoPlayerActivity> controller;

    @Before
    public void signedIn() throws Exception {
        AppRun.savedXtreamUser();
    }

    @Test
    public void playsASingleUrlWithItsName() throws Exception {
        // The "single" type takes its title and URL straight from the video_name and video_url
        // extras.
        ExoPlayerActivity player = playing(new Intent().putExtra("player_type", "single")
                .putExtra("video_name", "My stream").putExtra("video_url", AppRun.servers().baseUrl() + "/live/demo/demo123/101.ts"));

        // The Cast framework finds no Google Play services here, so the Cast button stays hidden.
        assertEquals("My stream", ((TextView) player.findViewById(R.id.player_title)).getText().toString());
        // The Cast framework finds no Google Play services here, so the Cast button stays hidden.
        assertEquals(View.GONE, player.findViewById(R.id.media_route_button).getVisibility());
    }

    @Test
    public void playsALocalFileOffline() throws Exception {
        File file = new File(AppRun.app().getFilesDir(), "clip.ts");
        // A copy of the movie served at /movie/demo/demo123/201.mp4 is written to app storage
        // before going offline.
        Files.write(file.toPath(), movieBytes());
        AppRun.offline();

        // playing() waits for STATE_READY, so reaching it with the network off is the whole check
        // that the file plays from disk.
        playing(new Intent().putExtra("player_type", "local").putExtra("video_name", "clip.ts")
                .putExtra("video_url", file.getPath()));
    }

    @Test
    public void playsADownloadedFileDecryptingIt() throws Exception {
        // Written as the app's download service writes a file: AES/CTR with the app's key and iv.
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        // CTR is a stream mode: ciphertext byte n depends only on the counter block n/16 past the
        // iv. A reader starting at byte 4096 can therefore decrypt from counter iv+256 without
        // reading the 4096 bytes before it.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("REPLACE_KEY_16B_".getBytes(), "AES"),
                new IvParameterSpec("REPLACE_IV_16B__".getBytes()));
        File file = new File(AppRun.app().getExternalFilesDir(null), "201.mp4");
        // Stored under the external files dir as 201.mp4, the same id the download tests use for
        // this movie.
        Files.write(file.toPath(), cipher.doFinal(movieBytes()));

        ExoPlayerActivity player = playing(new Intent().putExtra("player_type", "download")
                .putExtra("video_name", "Night Chase").putExtra("video_url", file.getPath()));
        // A seek reads from the middle of the file, which must decrypt from there.
        player.player.seekTo(5_000);
        AppRun.idleUntil("playing on from the middle", () -> player.player.getPlaybackState() == Player.STATE_READY
                && player.player.getCurrentPosition() >= 5_000);
    }

    @Test
    public void movieResumesWhereItWasLeftAndIsARecent() throws Exception {
        // The "movie" type builds its URL from the saved account, movie_id and movie_container as
        // extension. For id 201 and "mp4" that ends in /movie/demo/demo123/201.mp4, as asserted
        // below.
        Intent movie = new Intent().putExtra("player_type", "movie").putExtra("movie_id", "201")
                .putExtra("movie_title", "Night Chase").putExtra("movie_container", "mp4")
                .putExtra("movie_rating", "7.2").putExtra("movie_poster", "");
        ExoPlayerActivity player = playing(movie);
        assertTrue(uri(player).endsWith("/movie/demo/demo123/201.mp4"));
        // Starting playback records the movie in the "recent_movie" list.
        assertTrue(new AppDatabaseHelper(player).isMovieSaved("recent_movie", "201"));

        // The seek to 4000 ms must settle before back is pressed and the activity torn down.
        // Otherwise the position saved under "movie_seek" could still be the old one.
        player.player.seekTo(4_000);
        AppRun.idleUntil("the seek", () -> player.player.getPlaybackState() == Player.STATE_READY);
        player.findViewById(R.id.back_player).performClick();
        controller.pause().stop().destroy();
        // The position saved for id 201 and title "Night Chase" must be at least 4000 ms.
        assertTrue(new AppDatabaseHelper(AppRun.app()).getSeekPosition("movie_seek", "201", "Night Chase") >= 4_000);

        ExoPlayerActivity again = playing(movie);
        // A new activity given the same intent starts at the saved position instead of at 0.
        assertTrue(again.player.getCurrentPosition() >= 4_000);
    }

    @Test
    public void nextEpisodeListAndAutoplayGoThroughTheSeason() throws Exception {
        // The "episodes" type reads its season from AppConfig.pendingRequests, which the test
        // replaces with two episodes; with requestCount at 0, the first entry, 3011, is the one
        // that plays.
        AppConfig.pendingRequests.clear();
        AppConfig.pendingRequests.addAll(List.of(episode("3011", "Harbour Town S01E01 - Arrival"),
                episode("3012", "Harbour Town S01E02 - Storm")));
        AppConfig.requestCount = 0;
        ExoPlayerActivity player = playing(new Intent().putExtra("player_type", "episodes"));
        assertTrue(uri(player).endsWith("/series/demo/demo123/3011.mp4"));

        // Skip-next moves to 3012 and the wait also needs STATE_READY, so the list dialog below
        // opens over a loaded episode.
        player.findViewById(R.id.exo_skip_next).performClick();
        AppRun.idleUntil("the next episode", () -> uri(player).endsWith("/3012.mp4")
                && player.player.getPlaybackState() == Player.STATE_READY);
        player.findViewById(R.id.exo_episodes).performClick();
        RecyclerView list = player.findViewById(R.id.rv_dialog);
        // Row 0 of the episodes dialog shows only the first episode's title, and clicking it goes
        // back to 3011.
        View first = AppRun.row(list, 0, R.id.rl_epg_live);
        assertEquals(List.of("Harbour Town S01E01 - Arrival"), AppRun.texts(first));
        first.performClick();
        AppRun.idleUntil("the picked episode", () -> uri(player).endsWith("/3011.mp4")
                && player.player.getPlaybackState() == Player.STATE_READY);

        // Autoplay is switched on only now, mid-playback; seeking to the duration ends the episode
        // and the player moves on to 3012.
        new ApiClient(AppRun.app()).editor.putBoolean("is_autoplay_epg", true).apply();
        player.player.seekTo(player.player.getDuration());
        AppRun.idleUntil("the next episode after the end", () -> uri(player).endsWith("/3012.mp4"));
    }

    @Test
    public void keysSeekAndPauseAndResizeCycles() throws Exception {
        ExoPlayerActivity player = playing(new Intent().putExtra("player_type", "movie").putExtra("movie_id", "203")
                .putExtra("movie_title", "Last Stand").putExtra("movie_container", "mp4"));

        // The controller overlay is closed first, so the key presses below are handled with the
        // controls hidden.
        player.findViewById(R.id.exo_controller_close).performClick();
        player.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertFalse(player.player.getPlayWhenReady());
        // After one right press the position equals the duration exactly, so the forward seek
        // stops at the end of this clip instead of going past it; a left press then moves back
        // before the end.
        player.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(player.player.getDuration(), player.player.getCurrentPosition());
        player.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(player.player.getCurrentPosition() < player.player.getDuration());

        // Media3 resize modes: 3 is RESIZE_MODE_FILL and 4 is RESIZE_MODE_ZOOM, so two clicks from
        // the start step through fill, then zoom.
        player.findViewById(R.id.exo_resize).performClick();
        assertEquals(3, player.playerView.getResizeMode());
        player.findViewById(R.id.exo_resize).performClick();
        assertEquals(4, player.playerView.getResizeMode());
        player.findViewById(R.id.exo_lock).performClick();
        assertTrue(player.isLocked);
    }

    @Test
    public void pictureInPictureKeepsPlaying() throws Exception {
        ExoPlayerActivity player = playing(new Intent().putExtra("player_type", "single")
                .putExtra("video_name", "My stream").putExtra("video_url", AppRun.servers().baseUrl() + "/live/demo/demo123/101.ts"));
        // Pausing the activity while in picture-in-picture leaves playWhenReady true, so playback
        // goes on in the small window.
        player.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        controller.pause();
        assertTrue(player.player.getPlayWhenReady());
    }

    @Test
    public void offlineOrMissingUrlPlaysNothing() throws Exception {
        // With no video_url the "single" type shows a toast and never reaches STATE_READY, so
        // playing() is not used here.
        controller = Robolectric.buildActivity(ExoPlayerActivity.class, new Intent().putExtra("player_type", "single")).setup();
        AppRun.idleUntil("the message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Missing video url", ShadowToast.getTextOfLatestToast());

        // With a valid URL but no network the not-connected toast is shown and no media item is
        // set.
        AppRun.offline();
        controller = Robolectric.buildActivity(ExoPlayerActivity.class, new Intent().putExtra("player_type", "single")
                .putExtra("video_url", AppRun.servers().baseUrl() + "/live/demo/demo123/101.ts")).setup();
        AppRun.idleUntil("the message", () -> AppRun.app().getString(R.string.err_internet_not_connected)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertNull(controller.get().player.getCurrentMediaItem());
    }

    private ExoPlayerActivity playing(Intent intent) {
        // setup() takes the activity through create, start and resume before the wait for
        // STATE_READY.
        controller = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup();
        ExoPlayerActivity player = controller.get();
        AppRun.idleUntil("the video playing", () -> player.player.getPlaybackState() == Player.STATE_READY);
        return player;
    }

    private static byte[] movieBytes() throws Exception {
        // Reads the whole movie over HTTP from the test server, so local and encrypted copies hold
        // the same bytes the panel serves.
        try (InputStream in = new URL(AppRun.servers().baseUrl() + "/movie/demo/demo123/201.mp4").openStream()) {
            return in.readAllBytes();
        }
    }

    private static EpisodeItem episode(String id, String title) {
        EpisodeItem episode = new EpisodeItem();
        episode.id = id;
        episode.title = title;
        // The container becomes the URL's extension, giving /series/demo/demo123/3011.mp4 for this
        // episode.
        episode.container = "mp4";
        return episode;
    }

    private static String uri(ExoPlayerActivity player) {
        // Throws if no media item is set, so it is only called once something has been loaded.
        return player.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

}
