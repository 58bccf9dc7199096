/*
 * Tests AppDatabaseHelper's per-user favourites, recents and category pins, the order of recent
 * channels, and the resume records. The user is switched by setting the user id through ApiClient,
 * and the same helper instance then answers for whichever user is set.
 */
package com.lantabex.utils.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lantabex.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import data.ApiClient;
import model.LiveChannel;
import model.MovieItem;
import model.SearchChannel;

/** The rules the lists rest on: favourites, recents and category pins per user, and resume points. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {
    /**
     * A new helper is built for each test instance, on the application context.
     */
    private final AppDatabaseHelper db = new AppDatabaseHelper(AppRun.app());

    private static void user(String id) {
        new ApiClient(AppRun.app()).setUserId(id);
    }

    @Test
    public void favouritesRecentsAndPinsBelongToTheirUser() {
        user("1");
        db.addRecentMovie("fav_movie", new MovieItem("Night Chase", "201", "", "7.2", "", ""), 0);
        db.addRecentSeries("recent_series", new SearchChannel("Harbour Town", "301", "", "7.9", ""), 20);
        db.addFilter("filter_live", "2");
        user("2");
        assertFalse(db.isMovieSaved("fav_movie", "201"));
        // An empty string means user 2 has no pinned live categories, even though user 1 pinned
        // "2".
        assertEquals("", db.getFilterIds("filter_live"));

        // User 2 adds the same series twice; the check below shows this neither moves nor removes
        // user 1's entry.
        for (int watched = 0; watched < 2; watched++) {
            db.addRecentSeries("recent_series", new SearchChannel("Harbour Town", "301", "", "7.9", ""), 20);
        }
        user("1");
        assertTrue("another user watching the series keeps it in this user's recents", db.isSeriesSaved("recent_series", "301"));
    }

    @Test
    public void aRecentChannelWatchedAgainMovesToTheEnd() {
        user("1");
        for (String id : new String[]{"101", "102", "101"}) {
            db.addRecentLive("recent_live", new LiveChannel("Channel " + id, id, "", ""), 20);
        }
        List<String> ids = new ArrayList<>();
        db.getLiveStreams("recent_live", true).forEach(channel -> ids.add(channel.streamId));

        // Ids 101, 102, 101 give [102, 101]: the second 101 is not added twice, and the earlier
        // entry moves after 102.
        assertEquals(List.of("102", "101"), ids);
    }

    @Test
    public void aResumePointIsKeptOncePerTitle() {
        user("1");
        db.saveSeekRecord("movie_seek", "1200", "20", "201", "It's late");
        db.saveSeekRecord("movie_seek", "2400", "40", "201", "It's late");

        // The second save replaces the first for the same title, so 2400 and 40 are read back as
        // numbers, not 1200 and 20.
        assertEquals(2400, db.getSeekPosition("movie_seek", "201", "It's late"));
        assertEquals(40, db.getSeekFullPosition("movie_seek", "201", "It's late"));
        db.deleteSeekRecord("movie_seek", "201", "It's late");
        assertFalse(db.hasSeekRecord("movie_seek", "201", "It's late"));
    }
}
