/*
 * Opens PlaylistActivity in a fresh process with a playlist account set up in preferences and
 * checks where each control leads. openHome stores the login type, the profile name and a
 * one-channel playlist. tap clicks a view and returns the intent it started, which each test
 * compares with the expected screen and extras. The popup test sets two AppConfig fields first and
 * waits for the dialog.
 */
package com.lantabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lantabex.AppRun;
import com.lantabex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.stream.parser.StreamAdapter;
import data.ApiClient;

/** The home of an M3U playlist account: its live TV and movies, the other screens, the popup and the logout. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {

    @Before
    public void newProcess() {
        AppRun.newProcess();
    }

    /** A playlist signed in as AddPlaylistActivity leaves it: its channels cached, its name and the login type. */
    private static PlaylistActivity openHome() {
        ApiClient prefs = new ApiClient(AppRun.app());
        prefs.setLoginType("playlist");
        prefs.setProfileName("Family");
        // The channel list is cached as JSON under json_playlist, the key the logout test expects
        // to be emptied.
        new StreamAdapter(AppRun.app(), 6).putStringPref("json_playlist",
                "[{\"playlistName\":\"News One\",\"logo\":\"\",\"group\":\"News\",\"url\":\"http://127.0.0.1/live.ts\"}]");
        return AppRun.open(PlaylistActivity.class);
    }

    private static Intent tap(PlaylistActivity home, int view) {
        home.findViewById(view).performClick();
        return AppRun.started();
    }

    @Test
    public void liveAndMovieTilesOpenThePlaylistsLists() {
        PlaylistActivity home = openHome();

        // The header shows the stored profile name.
        assertEquals("User: Family", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        Intent live = tap(home, R.id.select_live);
        assertEquals(LiveTvActivity.class.getName(), live.getComponent().getClassName());
        // Both lists are opened with pageType playlist.
        assertEquals("playlist", live.getStringExtra("pageType"));
        Intent movies = tap(home, R.id.select_movie);
        assertEquals(MovieActivity.class.getName(), movies.getComponent().getClassName());
        assertEquals("playlist", movies.getStringExtra("pageType"));
    }

    @Test
    public void buttonsOpenTheOtherScreens() {
        PlaylistActivity home = openHome();

        assertEquals(MultipleScreenActivity.class.getName(), tap(home, R.id.select_multiple_screen).getComponent().getClassName());
        assertEquals(NotificationsActivity.class.getName(), tap(home, R.id.iv_notifications).getComponent().getClassName());
        assertEquals(DownloadActivity.class.getName(), tap(home, R.id.iv_file_download).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(home, R.id.iv_settings).getComponent().getClassName());
    }

    @Test
    public void profileButtonLogsOutToTheUsers() {
        PlaylistActivity home = openHome();

        home.findViewById(R.id.iv_profile_re).performClick();
        // The logout asks for confirmation, and only the dialog's yes button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();

        Intent users = AppRun.started();
        assertEquals(UsersListActivity.class.getName(), users.getComponent().getClassName());
        // Logging out empties the cached playlist, sets the login type to none and shows the
        // logout_success toast.
        assertEquals("", new StreamAdapter(AppRun.app(), 6).getStringPref("json_playlist", ""));
        assertEquals("none", new ApiClient(AppRun.app()).getLoginType());
        assertEquals(home.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void popupOfTheAppConfigShowsOnOpen() throws Exception {
        // These static config fields are given an image on the test servers and a link before the
        // home opens, and are cleared in finally so they do not outlive this test.
        AppConfig.sdkVersionName = AppRun.servers().baseUrl() + "/popup.png";
        AppConfig.languageCode = "https://panel.example/offer";
        try {
            openHome();
            // The popup shows some time after the home opens, so the test waits until a dialog
            // exists.
            AppRun.idleUntil("the popup", () -> ShadowDialog.getLatestDialog() != null);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_ads) != null);
        } finally {
            AppConfig.sdkVersionName = "";
            AppConfig.languageCode = "";
        }
    }
}
