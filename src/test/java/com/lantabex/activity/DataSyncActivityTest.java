/*
 * Robolectric tests of DataSyncActivity. sync() starts it the way the launcher does, waits until
 * it starts the next screen, checks that it finished, and returns that screen's intent. newChannel
 * and remove add and remove a channel in the panel data served by AppRun.servers(); each holds a
 * lock on that data, and each test calls remove in a finally block so later tests see the data
 * unchanged. Tests compare the app's JSON cache before and after a sync to see which lists were
 * fetched again.
 */
package com.lantabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantabex.AppRun;
import com.lantabex.R;
import com.lantabex.activity.ui.OneUIActivity;
import com.lantabex.activity.ui.SportsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import data.ApiClient;

/** The data sync at start: the loaded live, movie and series lists fetched again, then the home of the theme. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncActivityTest {

    /** The app's JSON cache of the lists (StreamAdapter's preferences). */
    private static SharedPreferences cache() {
        // Mode 0 is Context.MODE_PRIVATE.
        return AppRun.app().getSharedPreferences("APPLICATION_ID_js_nemosofts", 0);
    }

    /** Opens the data sync as the launcher does and returns the screen it continues to. */
    private static Intent sync() {
        Intent intent = new Intent(AppRun.app(), DataSyncActivity.class);
        // NEW_TASK with CLEAR_TASK, as the launcher sets them.
        DataSyncActivity screen = (DataSyncActivity) AppRun.open(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Polls until an activity start is recorded, since the sync hands over only when it is
        // done.
        AppRun.idleUntil("the home after the sync", () -> AppRun.nextStarted() != null);
        // The sync screen finishes itself after starting the home.
        assertTrue(screen.isFinishing());
        return AppRun.started();
    }

    /** A live channel that the panel lists from now on. */
    private static JsonObject newChannel() throws Exception {
        JsonArray live = AppRun.servers().data.getAsJsonObject("iptv").getAsJsonArray("live");
        // A deep copy of the first channel keeps all of its fields; only the id and name change,
        // to 199 and Late News.
        JsonObject channel = live.get(0).getAsJsonObject().deepCopy();
        channel.addProperty("stream_id", 199);
        channel.addProperty("name", "Late News");
        // Locks the panel data, as remove does, while the array changes.
        synchronized (AppRun.servers().data) {
            live.add(channel);
        }
        return channel;
    }

    private static void remove(JsonObject channel) throws Exception {
        synchronized (AppRun.servers().data) {
            // JsonArray.remove(JsonElement) drops the first element equal to the added channel.
            AppRun.servers().data.getAsJsonObject("iptv").getAsJsonArray("live").remove(channel);
        }
    }

    @Test
    public void refreshesTheLoadedListsThatChangedOnThePanel() throws Exception {
        AppRun.savedXtreamLogin();
        AppRun.downloadSections();
        // Records the live total and the series JSON before the sync, so it can be shown later
        // that only the changed list was rewritten.
        int channels = cache().getInt("live_size_all", 0);
        String series = cache().getString("json_series", null);
        // Both codes start at "0", so any change afterwards comes from the sync.
        AppConfig.lastErrorCode = "0";
        AppConfig.lastStatusCode = "0";
        JsonObject channel = newChannel();
        Intent home;
        try {
            home = sync();
        } finally {
            // Runs even if sync fails, so the extra channel never leaks into other tests.
            remove(channel);
        }

        assertEquals(OneUIActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(AppRun.app().getString(R.string.sync_done), ShadowToast.getTextOfLatestToast());
        // The live total grows by the one channel added on the panel, and the series JSON stays
        // byte for byte the same.
        assertEquals(channels + 1, cache().getInt("live_size_all", 0));
        assertTrue(cache().getString("json_live", "").contains("Late News"));
        assertEquals(series, cache().getString("json_series", null));
        assertEquals("1", AppConfig.lastErrorCode); // the homes reload their live and movie totals
        assertEquals("0", AppConfig.lastStatusCode);
        // the sync's date: the next start goes straight to the home
        Robolectric.buildActivity(LauncherActivity.class).setup();
        AppRun.idleUntil("the launcher's first screen", () -> AppRun.nextStarted() != null);
        assertEquals(OneUIActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void continuesToTheHomeOfTheTheme() throws Exception {
        AppRun.savedXtreamLogin();
        // Theme 8 makes the sync continue to SportsActivity.
        new ApiClient(AppRun.app()).editor.putInt("is_theme", 8).apply();

        Intent home = sync();

        assertEquals(SportsActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertNull(cache().getString("json_live", null)); // a list never loaded is not fetched by the sync
    }

    @Test
    public void aRefusedAnswerOrAutomaticUpdateTurnedOffKeepsTheList() throws Exception {
        AppRun.savedXtreamLogin();
        // Downloading sections here means the live list counts as loaded, so it is eligible for
        // syncing.
        AppRun.downloadSections();
        String live = cache().getString("json_live", null);
        ApiClient prefs = new ApiClient(AppRun.app());
        JsonObject channel = newChannel();
        try {
            // With a changed password the panel refuses the login; the home still opens but the
            // cached live list keeps its old JSON.
            prefs.editor.putString("user_pass", "changed").apply();
            assertEquals(OneUIActivity.class.getName(), sync().getComponent().getClassName());
            assertEquals(live, cache().getString("json_live", null));

            // Restores the password and turns off automatic live updates; the list is still kept
            // even though the panel now has an extra channel.
            prefs.editor.putString("user_pass", "demo123").putBoolean("auto_update_live", false).apply();
            sync();
            assertEquals(live, cache().getString("json_live", null));
        } finally {
            remove(channel);
        }
    }

    @Test
    public void offlineGoesHomeWithoutSyncing() throws Exception {
        AppRun.savedXtreamLogin();
        // No sections are downloaded here, so the cache starts without "json_live".
        new ApiClient(AppRun.app()).saveDate("date_tv");
        AppRun.offline();

        Intent home = sync();

        assertEquals(OneUIActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(AppRun.app().getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
        // No "update_date" is written when offline.
        assertFalse(cache().contains("update_date"));
        assertNull(cache().getString("json_live", null));
    }
}
