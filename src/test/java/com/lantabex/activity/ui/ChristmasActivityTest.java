/*
 * Tests the Christmas-themed tile home for a signed-in Xtream account. Each test starts a new
 * process with frames paused and stores a login with AppRun.savedXtreamLogin, sometimes
 * pre-downloading every section. It then opens ChristmasActivity. A section download is traced
 * through three signals: a date under date_tv, date_movies or date_series in ApiClient, JSON
 * cached by StreamAdapter under keys such as json_live, and the cover over the section's tiles
 * turning GONE. Other tests tap tiles and read the next started intent, answer prompts with
 * confirm, check the re-login that opening runs, and toggle the snow through the settings screen.
 */
package com.lantabex.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lantabex.AppRun;
import com.lantabex.R;
import com.lantabex.activity.CatchUpActivity;
import com.lantabex.activity.CategoriesActivity;
import com.lantabex.activity.DownloadActivity;
import com.lantabex.activity.LiveTvActivity;
import com.lantabex.activity.MovieActivity;
import com.lantabex.activity.MultipleScreenActivity;
import com.lantabex.activity.NotificationsActivity;
import com.lantabex.activity.ProfileActivity;
import com.lantabex.activity.RadioActivity;
import com.lantabex.activity.SeriesActivity;
import com.lantabex.activity.SettingActivity;
import com.lantabex.activity.SettingUIActivity;
import com.lantabex.activity.UsersListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.stream.parser.StreamAdapter;
import data.ApiClient;

/**
 * The tile home of an Xtream account in the Christmas theme: section downloads and reloads, the tiles, the account
 * and the theme's snow and popup.
 */
@RunWith(RobolectricTestRunner.class)
public class ChristmasActivityTest {

    /**
     * Saves the login before the screen is created. Tests that pre-download sections call
     * savedXtreamLogin once more themselves before coming here.
     */
    private static ChristmasActivity openHome() throws Exception {
        AppRun.savedXtreamLogin();
        return AppRun.open(ChristmasActivity.class);
    }

    /**
     * Returns "" for a missing key. The logout test relies on this when it expects json_live to
     * read as "" after the cache is cleared.
     */
    private static String cached(String key) {
        return new StreamAdapter(AppRun.app(), 6).getStringPref(key, "");
    }

    /**
     * A section's download counts as done once its date key is non-empty. Each poll reads it
     * through a new ApiClient.
     */
    private static void waitForDate(String key) {
        AppRun.idleUntil(key, () -> !new ApiClient(AppRun.app()).getDate(key).isEmpty());
    }

    /** The section's bar runs to its end, then the cover of its tiles goes. */
    private static void waitUncovered(Activity home, int cover) {
        AppRun.idleUntil("the bar's end", () -> home.findViewById(cover).getVisibility() == View.GONE);
    }

    /** A new process, whose frames come with the clock (the snow asks for a frame from each frame). */
    @Before
    public void likeADevice() {
        AppRun.newProcess();
        // With frames paused, the idleUntil waits can finish. Otherwise idling would keep serving
        // the snow's frame requests.
        ShadowChoreographer.setPaused(true);
    }

    /** Taps yes in the app's confirmation dialog that is showing. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails here if no prompt is showing, instead of clicking inside a dismissed dialog.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_yes).performClick();
    }

    @Test
    public void liveTvTileDownloadsTheLiveSection() throws Exception {
        ChristmasActivity home = openHome();
        // Before any download, the cover over the live tiles is shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.vw_live_tv).getVisibility());

        home.findViewById(R.id.select_live).performClick();
        waitForDate("date_tv");
        // The date appears before the bar ends, so both waits are needed before the totals and
        // cover can be checked.
        waitUncovered(home, R.id.vw_live_tv);

        assertTrue(cached("json_live").contains("News One"));
        assertTrue(cached("json_live_cat").contains("Sports"));
        // The test server's live list yields a total of 3 streams.
        assertEquals("3", home.totalLiveText.getText().toString());
        assertTrue(home.tvAutoRenewText.getText().toString().startsWith("Last updated: "));
        assertEquals(home.getString(R.string.added_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moviesRenewRowDownloadsTheMoviesSection() throws Exception {
        ChristmasActivity home = openHome();

        home.findViewById(R.id.ll_movie_auto_renew).performClick();
        waitForDate("date_movies");
        waitUncovered(home, R.id.vw_movie);

        assertTrue(cached("json_movie").contains("Night Chase"));
        assertTrue(home.movieAutoRenewText.getText().toString().startsWith("Last updated: "));
    }

    @Test
    public void seriesTileDownloadsTheSeriesSection() throws Exception {
        ChristmasActivity home = openHome();

        home.findViewById(R.id.select_serials).performClick();
        waitForDate("date_series");
        waitUncovered(home, R.id.vw_serials);

        assertTrue(cached("json_series").contains("Harbour Town"));
    }

    @Test
    public void longPressOnALoadedSectionReloadsItAfterTheQuestion() throws Exception {
        AppRun.savedXtreamLogin();
        AppRun.downloadSections();
        ChristmasActivity home = openHome();
        // Overwrites the loaded live cache with "[]". The wait below can then only end when the
        // reload writes the server's data again.
        new StreamAdapter(AppRun.app(), 6).saveString("json_live", "[]");

        home.findViewById(R.id.select_live).performLongClick();
        confirm();
        AppRun.idleUntil("live reloaded", () -> cached("json_live").contains("News One"));
    }

    @Test
    public void refusedOfflineAndDownloadedStatesOfASection() throws Exception {
        ChristmasActivity home = openHome();
        // Stores a wrong password through the screen's own preferences, so the next live download
        // is refused. No date is saved and the cover stays.
        home.prefs.editor.putString("user_pass", "wrong").apply();

        home.findViewById(R.id.select_live).performClick();
        AppRun.idleUntil("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.err_login_not_incorrect), ShadowToast.getTextOfLatestToast());
        assertTrue(home.prefs.getDate("date_tv").isEmpty());
        assertEquals(View.VISIBLE, home.findViewById(R.id.vw_live_tv).getVisibility());

        // Offline, the movie tap only shows the toast. The movie progress bar stays GONE because
        // no download starts.
        AppRun.offline();
        home.findViewById(R.id.select_movie).performClick();
        assertEquals(home.getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.movieProgressBar.getVisibility());
    }

    @Test
    public void liveScreensAskToDownloadLiveTvFirst() throws Exception {
        ChristmasActivity home = openHome();

        // EPG needs live TV, so without it the tap starts nothing and asks first. Yes downloads
        // live, and a second tap then opens the categories.
        home.findViewById(R.id.select_epg).performClick();

        assertNull(AppRun.started());
        confirm();
        waitForDate("date_tv");
        home.findViewById(R.id.select_epg).performClick();
        assertEquals(CategoriesActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        AppRun.savedXtreamLogin();
        AppRun.downloadSections();
        ChristmasActivity home = openHome();
        // tiles and screens are parallel arrays: tile i must start screens[i].
        int[] tiles = {R.id.select_live, R.id.select_movie, R.id.select_serials, R.id.select_epg, R.id.select_catch_up,
                R.id.select_multiple_screen, R.id.iv_radio, R.id.iv_notifications, R.id.iv_file_download,
                R.id.iv_profile, R.id.iv_settings};
        Class<?>[] screens = {LiveTvActivity.class, MovieActivity.class, SeriesActivity.class, CategoriesActivity.class,
                CatchUpActivity.class, MultipleScreenActivity.class, RadioActivity.class, NotificationsActivity.class,
                DownloadActivity.class, ProfileActivity.class, SettingActivity.class};
        // Waits for the re-login that opening runs. The loop then drains intents started before
        // the taps, so each started() afterwards belongs to exactly one tap.
        AppRun.idleUntil("re-login", () -> !home.prefs.getExpiryDate().isEmpty());
        while (AppRun.started() != null) {
            // screens started before the taps
        }

        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent intent = AppRun.started();
            assertNotNull(screens[i].getSimpleName(), intent);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        home.findViewById(R.id.select_live).performClick();
        // After its loaded section, the live tile starts its screen with pageType online.
        assertEquals("online", AppRun.started().getStringExtra("pageType"));
    }

    @Test
    public void logoutClearsTheCacheAndOpensTheUsers() throws Exception {
        AppRun.savedXtreamLogin();
        AppRun.downloadSections();
        ChristmasActivity home = openHome();

        // Logging out takes effect only after the yes. It then clears the task, empties the cache,
        // signs out, drops the section date and finishes the home.
        home.findViewById(R.id.iv_profile_re).performClick();
        confirm();

        Intent intent = AppRun.started();
        assertEquals(UsersListActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", cached("json_live"));
        assertFalse(home.prefs.isLoggedIn());
        assertTrue(home.prefs.getDate("date_tv").isEmpty());
        assertEquals(home.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
    }

    @Test
    public void openingSignsInAgainAndStoresTheAccount() throws Exception {
        ChristmasActivity home = openHome();

        // Opening signs in again in the background. The expiry date is stored last among the
        // values read here, so the test waits on it.
        AppRun.idleUntil("re-login", () -> !home.prefs.getExpiryDate().isEmpty());

        // The expected values come from the test server's account reply.
        assertEquals("4102444800", home.prefs.getExpiryDate());
        assertEquals("Active", home.prefs.getString("status"));
        assertEquals("2", home.prefs.getString("max_connections"));
        assertTrue(home.prefs.isLoggedIn());
    }

    @Test
    public void downloadedSectionsShowTheirTotalsAndDates() throws Exception {
        AppRun.savedXtreamLogin();
        AppRun.downloadSections();
        ChristmasActivity home = openHome();

        // Totals fill asynchronously. The test waits for the series total, then reads the live and
        // movie totals and the series date line.
        AppRun.idleUntil("totals", () -> home.totalSerialsText.getText().toString().equals("2"));
        assertEquals("3", home.totalLiveText.getText().toString());
        assertEquals("3", home.totalMoviesText.getText().toString());
        assertEquals("Last updated: " + home.prefs.getDate("date_series"), home.seriesAutoRenewText.getText().toString());
        // With sections already downloaded, the live EPG cover is gone and the live shimmer shows.
        assertEquals(View.GONE, home.findViewById(R.id.vw_live_epg).getVisibility());
        assertEquals(View.VISIBLE, home.liveShimmer.getVisibility());
    }

    @Test
    public void snowFallFollowsItsSettingAndThePopupShows() throws Exception {
        // Points the popup image at the test server and sets the offer link. The finally block
        // resets both even when an assertion fails, so later tests do not inherit them.
        AppConfig.sdkVersionName = AppRun.servers().baseUrl() + "/popup.png";
        AppConfig.languageCode = "https://panel.example/offer";
        try {
            AppRun.savedXtreamLogin();
            // Sets is_theme to 6 before the screen is created.
            new ApiClient(AppRun.app()).editor.putInt("is_theme", 6).apply();
            // Built through Robolectric directly so the controller is kept for the pause and
            // resume below.
            ActivityController<ChristmasActivity> screen = Robolectric.buildActivity(ChristmasActivity.class).setup();
            ChristmasActivity home = screen.get();
            AppRun.idleUntil("popup", () -> ShadowDialog.getLatestDialog() != null);
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_ads));
            assertEquals(View.VISIBLE, home.findViewById(R.id.view_snow_fall).getVisibility());

            // The home is paused while settings untick snow fall and save. The snow view is
            // checked after resume, where the saved setting must have hidden it.
            screen.pause();
            Activity settings = AppRun.open(new Intent(home, SettingUIActivity.class));
            settings.findViewById(R.id.cbox_snow_fall).performClick();
            settings.findViewById(R.id.ll_btn_save).performClick();
            screen.resume();
            assertEquals(View.GONE, home.findViewById(R.id.view_snow_fall).getVisibility());
        } finally {
            AppConfig.sdkVersionName = "";
            AppConfig.languageCode = "";
        }
    }
}
