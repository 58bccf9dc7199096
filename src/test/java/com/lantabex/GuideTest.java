/*
 * Exercises the TV guide and catch-up screens under Robolectric. Each test starts signed in with
 * the sections downloaded, opens a screen through AppRun, waits on a condition over the screen's
 * own fields, then checks the rows shown and the intent the next click starts. The guide tests
 * check the category list, the programme on air now, and the jump to the live player. The catch-up
 * tests walk from archived categories to channels to one day's programmes, and check the timeshift
 * URL handed to the player. The offline variants check the no-connection toast or the empty view
 * instead of content.
 */
package com.lantabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.activity.CatchUpActivity;
import com.lantabex.activity.CatchUpEpgActivity;
import com.lantabex.activity.CatchUpLiveActivity;
import com.lantabex.activity.CategoriesActivity;
import com.lantabex.activity.EPGOneActivity;
import com.lantabex.activity.EPGTwoActivity;
import com.lantabex.activity.ExoPlayerActivity;
import com.lantabex.activity.ExoPlayerLiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.List;

import app.config.AppConfig;
import data.ApiClient;
import model.EpgChannel;

/** The TV guide (categories, guide one and two) and catch-up (categories, channels, days and programmes). */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * Runs before every test, so no test depends on state left by another; the login is saved
     * before the sections are downloaded.
     */
    @Before
    public void signedInWithSections() throws Exception {
        AppRun.newProcess();
        AppRun.savedXtreamLogin();
        AppRun.downloadSections();
    }

    @Test
    public void categoryOpensTheGuideTheOwnerChose() {
        Activity screen = AppRun.open(CategoriesActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv);
        AppRun.idleUntil("the categories", () -> list.getAdapter() != null);

        // The rows come back in list order, so row 0 is News, which the intent below carries as
        // cat_id "1", and row 1 is Sports.
        assertEquals(List.of("News", "Sports", "Radio"), AppRun.texts(list));
        AppRun.row(list, 0, R.id.rl_cat).performClick();
        // With is_theme_epg not yet set, a category click starts guide two and passes the
        // category's id and name as extras.
        Intent guide = AppRun.nextStarted();
        assertEquals(EPGTwoActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("1", guide.getStringExtra("cat_id"));
        assertEquals("News", guide.getStringExtra("cat_name"));

        // Setting is_theme_epg to 1 switches the next click to guide one; apply updates the
        // in-memory preferences at once, so the click sees the new value.
        new ApiClient(AppRun.app()).editor.putInt("is_theme_epg", 1).apply();
        AppRun.row(list, 1, R.id.rl_cat).performClick();
        assertEquals(EPGOneActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void guideOneShowsTheProgrammesAndPlaysAChannel() {
        EPGOneActivity guide = (EPGOneActivity) AppRun.open(guideIntent(EPGOneActivity.class));
        // The wait covers the listings of the first EpgChannel as well, because the channel rows
        // can appear before its programmes arrive.
        AppRun.idleUntil("the channel's programmes", () -> !guide.epgRows.isEmpty()
                && !((EpgChannel) guide.epgRows.get(0)).listings.isEmpty());

        assertTrue(AppRun.texts(guide.liveRecyclerView).contains("News One"));
        // onAir() picks the expected title from the current UTC hour, so the check holds at any
        // time of day; at 07:30 UTC, for example, it expects "Morning News".
        assertTrue(AppRun.texts(AppRun.row(guide.epgRecyclerView, 0, 0)).contains(onAir()));
        AppRun.row(guide.liveRecyclerView, 0, 0).performClick();
        assertEquals(ExoPlayerLiveActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // Reads the LiveChannel held in AppConfig.eventQueue at index AppConfig.failedRequestCount
        // and expects stream 101, News One, the row that was clicked.
        assertEquals("101", ((model.LiveChannel) AppConfig.eventQueue.get(AppConfig.failedRequestCount)).streamId);
    }

    @Test
    public void guideOneOfflineShowsTheChannelsOnly() {
        AppRun.offline();
        EPGOneActivity guide = (EPGOneActivity) AppRun.open(guideIntent(EPGOneActivity.class));
        // Offline, the wait is on liveAdapter rather than on listings, because the channels still
        // show while the programmes never load.
        AppRun.idleUntil("the channels", () -> guide.liveAdapter != null);

        assertEquals(AppRun.app().getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
        // The first channel's listings stay empty, so only the channel column has content.
        assertTrue(((EpgChannel) guide.epgRows.get(0)).listings.isEmpty());
    }

    @Test
    public void guideTwoPreviewsTheChannelWithItsProgrammeAndGoesFullScreen() {
        EPGTwoActivity guide = (EPGTwoActivity) AppRun.open(guideIntent(EPGTwoActivity.class));
        // The " - " separator of a start-end range in epgTime shows that the previewed channel's
        // programme has been bound, not only that the player is ready.
        AppRun.idleUntil("the preview and its programme", () -> guide.player.getPlaybackState() == Player.STATE_READY
                && guide.epgTime.getText().toString().contains(" - "));

        assertTrue(AppRun.texts(guide.channelRecyclerView).contains("News One"));
        assertEquals(onAir(), guide.epgTitle.getText().toString());
        guide.findViewById(R.id.vw_player).performClick();
        assertEquals(ExoPlayerLiveActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // The click on the preview leaves exactly one event queued in AppConfig.eventQueue.
        assertEquals(1, AppConfig.eventQueue.size());
    }

    @Test
    public void catchUpListsArchivedCategoriesAndChannels() {
        CatchUpActivity categories = AppRun.open(CatchUpActivity.class);
        // dataSource is set once the archived categories load; only News has an archive, so the
        // list holds a single row.
        AppRun.idleUntil("the archived categories", () -> categories.dataSource != null);
        assertEquals(List.of("News"), AppRun.texts(AppRun.row(categories.recyclerView, 0, R.id.rl_cat)));
        AppRun.row(categories.recyclerView, 0, R.id.rl_cat).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(CatchUpLiveActivity.class.getName(), next.getComponent().getClassName());

        CatchUpLiveActivity channels = (CatchUpLiveActivity) AppRun.open(next);
        AppRun.idleUntil("the archived channels", () -> channels.recyclerView.getAdapter() != null);
        assertEquals(List.of("News One"), AppRun.texts(channels.recyclerView));
        AppRun.row(channels.recyclerView, 0, 0).performClick();
        Intent epg = AppRun.nextStarted();
        assertEquals(CatchUpEpgActivity.class.getName(), epg.getComponent().getClassName());
        // The channel list passes the clicked channel's stream id to the programme screen.
        assertEquals("101", epg.getStringExtra("stream_id"));
    }

    @Test
    public void catchUpPlaysAnArchivedProgrammeThroughTheTimeshiftUrl() throws Exception {
        // Opens the programme screen directly, with the same two extras the channel list sends.
        Intent intent = new Intent(AppRun.app(), CatchUpEpgActivity.class).putExtra("stream_id", "101")
                .putExtra("stream_name", "News One");
        CatchUpEpgActivity epg = (CatchUpEpgActivity) AppRun.open(intent);
        RecyclerView programmes = epg.findViewById(R.id.rv_epg);
        AppRun.idleUntil("the days and programmes", () -> programmes.getAdapter() != null);

        // days.get(1).id is the date prefix that each of that day's programme starts must begin
        // with, and it is also the date used in the timeshift start.
        assertTrue(epg.days.size() >= 3);
        // The day before: its four programmes have all ended and are archived; the evening news is the last.
        AppRun.row(epg.dayRecyclerView, 1, R.id.tv_cat_mob).performClick();
        AppRun.idleUntil("the day's programmes", () -> epg.epgList.size() == 4);
        // Every programme start begins with the selected day's id, which shows the list was
        // filtered to that day.
        assertTrue(epg.epgList.stream().allMatch(p -> p.start.startsWith(epg.days.get(1).id)));
        for (int i = 0; i < 4; i++) {
            assertEquals("ended, so no live badge", View.GONE, AppRun.row(programmes, i, R.id.vw_live).getVisibility());
            assertEquals(View.VISIBLE, AppRun.row(programmes, i, R.id.iv_catch_up).getVisibility());
        }
        // Row 3 is the last of the four rows, the evening news.
        AppRun.row(programmes, 3, R.id.rl_epg_live).performClick();
        Intent play = AppRun.nextStarted();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("single", play.getStringExtra("player_type"));
        assertEquals("Evening News", play.getStringExtra("video_name"));
        // The URL joins the server base, the account's credentials, stream 101, a start of the
        // day's id plus 18:00:00, and a duration of 360. That is 18:00 to midnight counted in
        // minutes, matching the evening slot in onAir().
        assertEquals(AppRun.servers().baseUrl() + "/streaming/timeshift.php?username=demo&password=demo123&stream=101&start="
                + epg.days.get(1).id + ":18:00:00&duration=360", play.getStringExtra("video_url"));

        ExoPlayerActivity player = (ExoPlayerActivity) AppRun.open(play);
        // The player opened from that intent must reach STATE_READY, so the timeshift URL has to
        // resolve to playable media.
        AppRun.idleUntil("the archived programme playing", () -> player.player.getPlaybackState() == Player.STATE_READY);
    }

    @Test
    public void catchUpOfflineShowsNothingToPlay() {
        AppRun.offline();
        CatchUpEpgActivity epg = (CatchUpEpgActivity) AppRun.open(new Intent(AppRun.app(), CatchUpEpgActivity.class)
                .putExtra("stream_id", "101").putExtra("stream_name", "News One"));

        // Offline, no days load: the empty view shows and the day list does not.
        assertEquals(View.VISIBLE, epg.empty_view.getVisibility());
        assertFalse(epg.dayRecyclerView.getVisibility() == View.VISIBLE);
    }

    /** The stand-in's programme of News One on air now (its schedule is in UTC). */
    private static String onAir() {
        int hour = LocalTime.now(ZoneOffset.UTC).getHour();
        // Hours 0–5 give Night News, 6–8 Morning News, 9–17 Day Report, and 18–23 Evening News.
        return hour < 6 ? "Night News" : hour < 9 ? "Morning News" : hour < 18 ? "Day Report" : "Evening News";
    }

    private static Intent guideIntent(Class<? extends Activity> screen) {
        // Both guides receive the News category, id "1", through the same extras the category list
        // sends.
        return new Intent(AppRun.app(), screen).putExtra("cat_id", "1").putExtra("cat_name", "News");
    }

}
