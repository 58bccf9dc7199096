/*
 * Tests each settings page by changing its controls, saving, and reading the result back through
 * SharedPreferences, ApiClient, StreamAdapter or the screen that uses the setting. Most pages
 * confirm a save with a "Save Data" toast that save() waits for; the rest are waited on through
 * the preference itself or checked right away. Option dialogs are answered through pick().
 * Switching to dark mode recreates every screen AppCompat has registered, so the registry is
 * cleared before such a switch and after each test, and the night mode then goes back to following
 * the system. The qualifier fixes a large screen size for every page.
 */
package com.lantabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.lantabex.activity.MultipleScreenActivity;
import com.lantabex.activity.SettingAutomationActivity;
import com.lantabex.activity.SettingClearDataActivity;
import com.lantabex.activity.SettingDownloadActivity;
import com.lantabex.activity.SettingFormatActivity;
import com.lantabex.activity.SettingGeneralActivity;
import com.lantabex.activity.SettingMultiScreenActivity;
import com.lantabex.activity.SettingPlayerActivity;
import com.lantabex.activity.SettingTimeFormatActivity;
import com.lantabex.activity.SettingUIActivity;
import com.lantabex.activity.ui.OneUIActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collection;

import app.stream.parser.StreamAdapter;
import data.ApiClient;
import model.LiveChannel;
import theme.ThemeUtils;

/** The settings pages: each saves what it changes, and the app reads it back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1600dp-h1600dp")
public class SettingPagesTest {

    @Before
    public void newProcess() {
        AppRun.newProcess();
    }

    /**
     * A night-mode change recreates every screen AppCompat knows, and under Robolectric those of earlier tests stay
     * known though their looper is gone: the test forgets them, as a new process would not have them.
     */
    private static void forgetEarlierScreens() throws Exception {
        // Reaches AppCompat's private static sActivityDelegates by reflection; if that field is
        // renamed, getDeclaredField throws NoSuchFieldException and every test fails in its
        // teardown.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void dayModeAgain() throws Exception {
        // The registry is cleared before the mode is reset, so the reset recreates no registered
        // screen; the next test then starts with the system's night mode.
        forgetEarlierScreens();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static SharedPreferences prefs() {
        // The ApiClient's preferences are the same store the pages write to.
        return new ApiClient(AppRun.app()).sharedPreferences;
    }

    private static Activity open(Class<? extends Activity> page) throws Exception {
        // Each page opens with a saved Xtream login.
        AppRun.savedXtreamLogin();
        return AppRun.open(page);
    }

    /** Picks an option of the app's radio dialog and submits it. */
    private static void pick(String option) {
        // Runs pending main-looper tasks first, so the dialog opened by the preceding click exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
    }

    private static void save(Activity page) {
        page.findViewById(R.id.ll_btn_save).performClick();
        // Waits on the toast, since the save completes after the click.
        AppRun.idleUntil("the save", () -> "Save Data".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void generalSettingsAreSavedAndShownAgain() throws Exception {
        Activity page = open(SettingGeneralActivity.class);
        ((EditText) page.findViewById(R.id.et_agent)).setText("LantabexTest/1.0");
        ((CheckBox) page.findViewById(R.id.cbox_autoplay_episode)).setChecked(true);
        ((CheckBox) page.findViewById(R.id.cbox_cat_reverse)).setChecked(true);
        ((CheckBox) page.findViewById(R.id.cbox_splash_audio)).setChecked(false);
        ((CheckBox) page.findViewById(R.id.cbox_auto_start)).setChecked(false);
        page.findViewById(R.id.ll_recently_movie).performClick();
        // "30" sets the recent-movie limit, which is saved as movie_limit 30 and shown again when
        // the page reopens.
        pick("30");

        save(page);

        assertEquals("LantabexTest/1.0", new ApiClient(page).getUserAgent());
        // The autoplay-episode box is stored under the key is_autoplay_epg.
        assertTrue(prefs().getBoolean("is_autoplay_epg", false));
        // The reverse-category box is read back through StreamAdapter's saved-order check rather
        // than through a preference key.
        assertTrue(new StreamAdapter(page, 6).isCategoriesOrderSaved());
        assertFalse(prefs().getBoolean("splash_audio", true));
        assertFalse(prefs().getBoolean("auto_start", true));
        assertEquals(30, prefs().getInt("movie_limit", 0));
        Activity again = AppRun.open(SettingGeneralActivity.class);
        assertEquals("30", ((TextView) again.findViewById(R.id.tv_add_recently_movie)).getText().toString());
        assertFalse(((CheckBox) again.findViewById(R.id.cbox_auto_start)).isChecked());
    }

    @Test
    public void uiSettingsAreSavedAndTheColourPageApplies() throws Exception {
        new ApiClient(AppRun.app()).editor.putInt("is_theme", 1).apply();
        Activity page = open(SettingUIActivity.class);
        ((CheckBox) page.findViewById(R.id.cbox_card_title)).setChecked(false);
        ((CheckBox) page.findViewById(R.id.cbox_shimmering_home)).setChecked(false);
        page.findViewById(R.id.ll_blur_radius).performClick();
        pick("20");

        save(page);

        assertFalse(prefs().getBoolean("ui_card_title", true));
        assertFalse(new ApiClient(page).isShimmeringHome());
        assertEquals(20, new ApiClient(page).getBlurRadius());
        // Records the current background resource, clears the registry, then switches to dark;
        // after the looper runs, the background resource must differ.
        int classic = ThemeUtils.getBackgroundRes(page);
        forgetEarlierScreens();
        page.findViewById(R.id.tv_dark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ThemeUtils.getBackgroundRes(page) != classic);
    }

    @Test
    public void streamFormatIsSaved() throws Exception {
        Activity page = open(SettingFormatActivity.class);
        page.findViewById(R.id.rd_2).performClick();

        save(page);

        // The second radio button saves live_format 1, and on reopening the page rd_2 is checked
        // again.
        assertEquals(1, prefs().getInt("live_format", 0));
        Activity again = AppRun.open(SettingFormatActivity.class);
        assertEquals(R.id.rd_2, ((RadioGroup) again.findViewById(R.id.rg)).getCheckedRadioButtonId());
    }

    @Test
    public void softwareDecodingIsSaved() throws Exception {
        Activity page = open(SettingPlayerActivity.class);
        page.findViewById(R.id.rd_2).performClick();

        save(page);

        assertFalse(prefs().getBoolean("hardware_decoding", true));
    }

    @Test
    public void twelveHourClockIsSaved() throws Exception {
        Activity page = open(SettingTimeFormatActivity.class);
        // rd_1 picks the 12-hour clock, read back as is24HourFormat false.
        page.findViewById(R.id.rd_1).performClick();

        save(page);

        assertFalse(new ApiClient(page).is24HourFormat());
    }

    @Test
    public void multiScreenAskOnStartAndDefaultLayoutAreSaved() throws Exception {
        Activity page = open(SettingMultiScreenActivity.class);
        ((CheckBox) page.findViewById(R.id.cbox_screen)).setChecked(false);
        // Saving with the box unchecked stores is_screen false, so MultipleScreenActivity later
        // opens without its layout dialog.
        save(page);
        // Picking a default layout saves on its own and is confirmed by the "Changed screen"
        // toast, with no second save.
        page.findViewById(R.id.btn_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_screen_two).performClick();
        AppRun.idleUntil("the change", () -> "Changed screen".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(prefs().getBoolean("is_screen", true));
        assertEquals(R.drawable.screen_two, shadowOf(((ImageView) page.findViewById(R.id.iv_screen)).getDrawable()).getCreatedFromResId());
        MultipleScreenActivity screens = AppRun.open(MultipleScreenActivity.class);
        assertEquals(2, screens.screenCount); // the second layout, two side by side, without asking
        assertEquals(2, screens.layoutMode);
    }

    @Test
    public void automaticUpdatesTurnedOffSkipTheDataSyncAtStart() throws Exception {
        Activity page = open(SettingAutomationActivity.class);
        page.findViewById(R.id.ll_auto_update).performClick();
        // "10 Hours" is saved as add_data 10.
        pick("10 Hours");
        for (int box : new int[]{R.id.cbox_auto_update_live, R.id.cbox_auto_update_movies, R.id.cbox_auto_update_series}) {
            ((CheckBox) page.findViewById(box)).setChecked(false);
        }
        page.findViewById(R.id.ll_btn_save).performClick();
        // Waits on the preference itself rather than on a toast.
        AppRun.idleUntil("the save", () -> !prefs().getBoolean("auto_update_live", true));

        assertEquals(10, prefs().getInt("add_data", 0));
        ApiClient client = new ApiClient(page);
        // Records a date for each of the three sections before launching, so the launch runs with
        // every section dated and all auto-updates off.
        for (String date : new String[]{"date_tv", "date_movies", "date_series"}) {
            client.saveDate(date);
        }
        ShadowDialog.reset(); // the launcher is followed until its first screen or dialog: the picker is gone
        Activity start = AppRun.launch();
        // On failure the message names the activity that actually came up.
        assertTrue(start.getClass().getName(), start instanceof OneUIActivity);
    }

    @Test
    public void downloadNetworksAreSaved() throws Exception {
        Activity page = open(SettingDownloadActivity.class);
        ((CheckBox) page.findViewById(R.id.switch_wifi)).setChecked(false);
        ((CheckBox) page.findViewById(R.id.switch_mobile)).setChecked(true);

        // The preferences and the summary text are read right after the click, with no wait.
        page.findViewById(R.id.ll_btn_save).performClick();

        assertFalse(prefs().getBoolean("download_wifi_allowed", true));
        assertTrue(prefs().getBoolean("download_mobile_allowed", false));
        assertEquals(page.getString(R.string.download_network_summary_mobile_only),
                ((TextView) page.findViewById(R.id.tv_download_network_summary)).getText().toString());
    }

    @Test
    public void clearDataDeletesTheUsersRecentsOnceAndTheCache() throws Exception {
        AppRun.savedXtreamUser();
        AppDatabaseHelper db = new AppDatabaseHelper(AppRun.app());
        db.addRecentLive("recent_live", new LiveChannel("News One", "101", "", "1"), 20);
        assertTrue(db.isLiveSaved("recent_live", "101"));
        File cached = new File(AppRun.app().getCacheDir(), "poster.jpg");
        // A 2,000,000-byte file puts data in the cache for the cache clear to remove.
        Files.write(cached.toPath(), new byte[2_000_000]);
        Activity page = AppRun.open(SettingClearDataActivity.class);

        // The first clear removes the saved recent and ends with a toast ending in "Success"; the
        // second clear finds nothing and shows already_cleared.
        AppRun.tap(page, page.getString(R.string.clear_channels));
        AppRun.idleUntil("the clear", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().endsWith("Success"));
        assertFalse(db.isLiveSaved("recent_live", "101"));
        AppRun.tap(page, page.getString(R.string.clear_channels));
        assertEquals(page.getString(R.string.already_cleared), ShadowToast.getTextOfLatestToast());

        // The cache button is tapped by the text tv_clear currently shows.
        AppRun.tap(page, ((TextView) page.findViewById(R.id.tv_clear)).getText().toString());
        // Waits until the cached file has been deleted.
        AppRun.idleUntil("the cache", () -> !cached.exists());
    }
}
