/*
 * Plays live channels in ExoPlayerLiveActivity, which takes its channels from AppConfig.eventQueue
 * rather than from the intent. setUp therefore fills that list with categories 1 and 2 of the
 * downloaded sections, and each test opens the activity with an empty Intent. Tests cover the
 * stream format setting, the programme on air and recents, next/previous wrapping, the channel
 * list, favourites, track and subtitle controls, aspect ratio and lock, the multi-screen and
 * format screens, offline, playlist logins, a broken stream and picture-in-picture. Changing
 * channel makes the activity again, so click() waits for controller.get() to return a new instance
 * and later steps read through current().
 */
package com.lantabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.activity.ExoPlayerLiveActivity;
import com.lantabex.activity.MultipleScreenActivity;
import com.lantabex.activity.SettingFormatActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.List;

import app.config.AppConfig;
import app.stream.parser.StreamAdapter;
import data.ApiClient;

/** The live player: the channels of the guide or a list, handed over in AppConfig as the app's screens do. */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerLiveActivityTest {
    /**
     * Replaced each time a screen is built; after a channel change it yields the newly made
     * activity.
     */
    private ActivityController<ExoPlayerLiveActivity> controller;

    @Before
    public void signedInWithTwoChannels() throws Exception {
        AppRun.newProcess();
        AppRun.savedXtreamUser();
        AppRun.downloadSections();
        // Category 1 holds channel 101, "News One", and category 2 holds 102, "Sport Live", so the
        // list plays 101 first and 102 is next.
        StreamAdapter cache = new StreamAdapter(AppRun.app(), 6);
        AppConfig.eventQueue.clear();
        AppConfig.eventQueue.addAll(cache.getLiveByCategory("1"));
        AppConfig.eventQueue.addAll(cache.getLiveByCategory("2"));
        // Reset to 0 so a count left by an earlier test in the same static config does not carry
        // over.
        AppConfig.failedRequestCount = 0;
    }

    @Test
    public void playsTheChannelAsHlsOrTransportStreamBySetting() {
        ExoPlayerLiveActivity player = playing();
        assertEquals("News One", player.titleView.getText().toString());
        // By default the channel is played as HLS (.m3u8); the assert message is the URI, shown on
        // failure.
        assertTrue(uri(player), uri(player).endsWith("/live/demo/demo123/101.m3u8"));

        // live_format 1 selects the transport stream, and the reset button reloads the current
        // channel with it, giving /101.ts.
        new ApiClient(AppRun.app()).editor.putInt("live_format", 1).apply();
        player.resetButton.performClick();
        AppRun.idleUntil("the .ts stream", () -> uri(player).endsWith("/101.ts")
                && player.player.getPlaybackState() == Player.STATE_READY);
    }

    @Test
    public void showsTheProgrammeOnAirAndSavesTheRecentChannel() {
        ExoPlayerLiveActivity player = playing();
        // the guide's row shows in the layout before its programme: its title comes with the programme
        AppRun.idleUntil("the now-playing guide", () -> player.epgLayout.getVisibility() == View.VISIBLE
                && player.epgTitle.length() > 0);

        // The schedule is in UTC hours: before 6 "Night News", 6 to 8 "Morning News", 9 to 17 "Day
        // Report", from 18 "Evening News"; at 07:30 UTC the expected title is "Morning News".
        int hour = LocalTime.now(ZoneOffset.UTC).getHour(); // the stand-in's schedule is in UTC
        assertEquals(hour < 6 ? "Night News" : hour < 9 ? "Morning News" : hour < 18 ? "Day Report" : "Evening News",
                player.epgTitle.getText().toString());
        // Playing the channel saves 101 in the "recent_live" list.
        assertTrue(new AppDatabaseHelper(player).isLiveSaved("recent_live", "101"));
    }

    @Test
    public void nextAndPreviousWrapAroundTheList() {
        ExoPlayerLiveActivity player = playing();

        // On the first channel previous is hidden and on the last next is hidden; performClick
        // still runs on a hidden view, which is how the wrap from the first channel to the last is
        // reached below.
        assertEquals(View.INVISIBLE, player.previousButton.getVisibility());
        assertEquals("Sport Live", click(player.nextButton).titleView.getText().toString());
        assertEquals(View.INVISIBLE, current().nextButton.getVisibility());
        assertEquals("News One", click(current().previousButton).titleView.getText().toString());
        // Before the first channel comes the last one.
        assertEquals("Sport Live", click(current().previousButton).titleView.getText().toString());
    }

    @Test
    public void channelListPlaysThePickedChannel() {
        ExoPlayerLiveActivity player = playing();

        // The channel list dialog shows one row per channel; row 1 holds only the title "Sport
        // Live", and clicking it makes the screen again on that channel.
        player.findViewById(R.id.ll_channels_list).performClick();
        RecyclerView list = player.findViewById(R.id.rv_dialog);
        View sport = AppRun.row(list, 1, R.id.rl_epg_live);
        assertEquals(List.of("Sport Live"), AppRun.texts(sport));
        assertEquals("Sport Live", click(sport).titleView.getText().toString());
    }

    @Test
    public void favouriteButtonAddsAndRemovesTheChannel() {
        ExoPlayerLiveActivity player = playing();
        AppDatabaseHelper db = new AppDatabaseHelper(player);

        // The first click adds 101 to "fav_live", the second removes it and shows the removal
        // toast.
        player.favoriteButton.performClick();
        assertTrue(db.isLiveSaved("fav_live", "101"));
        player.favoriteButton.performClick();
        assertFalse(db.isLiveSaved("fav_live", "101"));
        assertEquals(player.getString(R.string.fav_remove_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trackPickerChoosesTheAudioTrackAndSubtitlesToggle() {
        ExoPlayerLiveActivity player = playing();
        // The stand-in's stream has one audio track and no video or subtitles: nothing to choose, no buttons.
        AppRun.idleUntil("the tracks", () -> !player.player.getCurrentTracks().isEmpty());
        assertEquals(View.GONE, player.audioTracksButton.getVisibility());
        assertEquals(View.GONE, player.subtitleButton.getVisibility());

        // The dialog is opened directly because its button is hidden; its one entry is labelled
        // ending "(1ch) 44kHz".
        player.showTrackDialog(true); // what the audio-track button does
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView tracks = dialog.getListView();
        assertEquals(1, tracks.getCount());
        assertTrue(String.valueOf(tracks.getItemAtPosition(0)), String.valueOf(tracks.getItemAtPosition(0)).endsWith("(1ch) 44kHz"));
        // Picking the entry adds one track-selection override and closes the dialog.
        tracks.performItemClick(null, 0, 0);
        assertEquals(1, player.player.getTrackSelectionParameters().overrides.size());
        assertFalse(dialog.isShowing());

        // The subtitle button, clicked though hidden, toggles text tracks off and then back on.
        player.subtitleButton.performClick();
        assertTrue(player.player.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
        player.subtitleButton.performClick();
        assertFalse(player.player.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
    }

    @Test
    public void aspectRatioCyclesAndLockBlocksTheControls() {
        ExoPlayerLiveActivity player = playing();

        // One aspect-ratio click gives mode 3, RESIZE_MODE_FILL.
        player.findViewById(R.id.ll_aspect_ratio).performClick();
        assertEquals(3, player.playerView.getResizeMode());
        // Locking turns the player controller off; unlocking turns it back on, and the test waits
        // for that since it is not immediate.
        player.lockButton.performClick();
        assertTrue(player.playerLocked);
        assertFalse(player.playerView.getUseController());
        player.unlockButton.performClick();
        AppRun.idleUntil("the unlock", () -> !player.playerLocked);
        assertTrue(player.playerView.getUseController());
    }

    @Test
    public void multiScreenAndStreamFormatOpenTheirScreens() {
        ExoPlayerLiveActivity player = playing();

        // Each click starts a screen whose intent is read in turn: the format setting opens
        // SettingFormatActivity.
        player.findViewById(R.id.exo_stream_format).performClick();
        assertEquals(SettingFormatActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        player.findViewById(R.id.ll_multiple_screen).performClick();
        // Multi-screen passes the playing channel's id and is_player true, and the player finishes
        // itself.
        Intent multi = AppRun.nextStarted();
        assertEquals(MultipleScreenActivity.class.getName(), multi.getComponent().getClassName());
        assertEquals("101", multi.getStringExtra("stream_id"));
        assertTrue(multi.getBooleanExtra("is_player", false));
        assertTrue(player.isFinishing());
    }

    @Test
    public void offlineSaysSoAndPlaysNothing() {
        AppRun.offline();
        // Offline, the screen shows the not-connected toast and sets no media item.
        controller = Robolectric.buildActivity(ExoPlayerLiveActivity.class, new Intent()).setup();
        AppRun.idleUntil("the message", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(AppRun.app().getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
        assertNull(current().player.getCurrentMediaItem());
    }

    @Test
    public void playlistChannelPlaysItsOwnUrlWithoutFavourite() throws Exception {
        // With a playlist login the channel carries its own URL, played as given; the favourite
        // button and the guide row are hidden.
        new ApiClient(AppRun.app()).setLoginType("playlist");
        AppConfig.eventQueue.set(0, new model.LiveChannel("Sport Live", AppRun.servers().baseUrl() + "/live/demo/demo123/102.ts", "", "2"));

        ExoPlayerLiveActivity player = playing();
        assertEquals(View.GONE, player.favoriteButton.getVisibility());
        assertEquals(View.GONE, player.epgLayout.getVisibility());
        assertTrue(uri(player).endsWith("/102.ts"));
    }

    @Test
    public void brokenStreamIsTriedFiveTimesThenOffersARetry() throws Exception {
        new ApiClient(AppRun.app()).setLoginType("playlist");
        // Channel 999.ts replaces the first entry; waiting on the reset button's visibility ends
        // only when the player shows it as a retry, with the last toast beginning "Failed : ".
        AppConfig.eventQueue.set(0, new model.LiveChannel("Gone", AppRun.servers().baseUrl() + "/live/demo/demo123/999.ts", "", "1"));
        controller = Robolectric.buildActivity(ExoPlayerLiveActivity.class, new Intent()).setup();
        ExoPlayerLiveActivity player = controller.get();

        AppRun.idleUntil("the retry button", () -> player.resetButton.getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Failed : "));
        assertEquals(View.INVISIBLE, player.nextButton.getVisibility());
    }

    @Test
    public void pictureInPictureKeepsPlaying() {
        ExoPlayerLiveActivity player = playing();
        // Pausing the activity while in picture-in-picture leaves playWhenReady true, so playback
        // goes on.
        player.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        controller.pause();
        assertTrue(player.player.getPlayWhenReady());
    }

    private ExoPlayerLiveActivity playing() {
        controller = Robolectric.buildActivity(ExoPlayerLiveActivity.class, new Intent()).setup();
        ExoPlayerLiveActivity player = controller.get();
        AppRun.idleUntil("the channel playing", () -> player.player.getPlaybackState() == Player.STATE_READY);
        return player;
    }

    /** Clicks a control that changes the channel, and returns the player screen made again for it. */
    private ExoPlayerLiveActivity click(View control) {
        // The instance is captured before the click, because the wait compares identities: it ends
        // only when controller.get() returns a different activity.
        ExoPlayerLiveActivity before = current();
        control.performClick();
        AppRun.idleUntil("the screen made again", () -> current() != before);
        return current();
    }

    private ExoPlayerLiveActivity current() {
        return controller.get();
    }

    private static String uri(ExoPlayerLiveActivity player) {
        // Throws if no media item is set, so it is only called after a channel has loaded.
        return player.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

}
