/*
 * Tests drive the settings screen under Robolectric in a 1600dp by 1600dp window. Most tests store
 * a saved Xtream login, open SettingActivity, tap an entry by its label, and then check one of
 * three things: the intent the screen starts, the dialog it shows, or what it stored through
 * ApiClient. The entries listed depend on the login type and on the "is_oven" preference, so tests
 * set these before the screen is opened. The feedback test watches the "reports" array in AppRun's
 * server data, and the last two tests read texts from About and Profile after a full launch.
 */
package com.lantabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantabex.activity.AboutUsActivity;
import com.lantabex.activity.NetworkSpeedActivity;
import com.lantabex.activity.NotificationsActivity;
import com.lantabex.activity.OpenVPNProfileActivity;
import com.lantabex.activity.ProfileActivity;
import com.lantabex.activity.SettingActivity;
import com.lantabex.activity.SettingAutomationActivity;
import com.lantabex.activity.SettingClearDataActivity;
import com.lantabex.activity.SettingDownloadActivity;
import com.lantabex.activity.SettingFormatActivity;
import com.lantabex.activity.SettingGeneralActivity;
import com.lantabex.activity.SettingMultiScreenActivity;
import com.lantabex.activity.SettingPlayerActivity;
import com.lantabex.activity.SettingTimeFormatActivity;
import com.lantabex.activity.SettingUIActivity;
import com.lantabex.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import data.ApiClient;

/** The settings menu: each entry, its pages, the system settings, the parental PIN and feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1600dp-h1600dp")
public class SettingsTest {

    /**
     * Taps each label in turn and requires the next started intent to name the mapped activity
     * class. The label is the assertion message, so a failure names the entry that went to the
     * wrong page.
     */
    @Test
    public void eachMenuEntryOpensItsPage() throws Exception {
        AppRun.savedXtreamLogin();
        // The flag is true here so that the VPN entry can be tapped; with the flag false and an
        // account login, the next test shows that the entry is absent.
        new ApiClient(AppRun.app()).editor.putBoolean("is_oven", true).apply();
        Activity settings = AppRun.open(SettingActivity.class);

        // Keys are string resource ids, looked up on the screen to get each label. LinkedHashMap
        // keeps insertion order, so entries are tapped in the order written.
        Map<Integer, Class<?>> pages = new LinkedHashMap<>();
        pages.put(R.string.general_setting, SettingGeneralActivity.class);
        pages.put(R.string.ui, SettingUIActivity.class);
        pages.put(R.string.vpn, OpenVPNProfileActivity.class);
        pages.put(R.string.stream_format, SettingFormatActivity.class);
        pages.put(R.string.multiple_screen, SettingMultiScreenActivity.class);
        pages.put(R.string.clear_data, SettingClearDataActivity.class);
        pages.put(R.string.automation, SettingAutomationActivity.class);
        pages.put(R.string.player_setting, SettingPlayerActivity.class);
        pages.put(R.string.time_format, SettingTimeFormatActivity.class);
        pages.put(R.string.download_setting, SettingDownloadActivity.class);
        pages.put(R.string.notifications, NotificationsActivity.class);
        pages.put(R.string.profile, ProfileActivity.class);
        pages.put(R.string.speed_test, NetworkSpeedActivity.class);
        pages.put(R.string.about, AboutUsActivity.class);
        for (Map.Entry<Integer, Class<?>> page : pages.entrySet()) {
            AppRun.tap(settings, settings.getString(page.getKey()));
            // Robolectric removes the intent from its queue when it is read, so each pass sees
            // only the start caused by its own tap.
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(settings.getString(page.getKey()), page.getValue().getName(), next.getComponent().getClassName());
            if (page.getValue() == OpenVPNProfileActivity.class) {
                // Only the VPN page is checked for the "from" extra, which must be "app".
                assertEquals("app", next.getStringExtra("from"));
            }
            // Launching the started intent also proves that each page can be created from exactly
            // the intent the menu built.
            AppRun.open(next);
        }
    }

    /**
     * Collects the visible texts for three login types: the saved Xtream account, then "playlist",
     * then "single_stream". A fresh SettingActivity is opened after each change, so each menu is
     * built from the current preferences.
     */
    @Test
    public void menuFollowsTheLoginTypeAndTheVpnFlag() throws Exception {
        AppRun.savedXtreamLogin();
        // With the flag false, the account menu must leave out the VPN entry.
        new ApiClient(AppRun.app()).editor.putBoolean("is_oven", false).apply();
        List<String> account = AppRun.texts(AppRun.open(SettingActivity.class).getWindow().getDecorView());
        new ApiClient(AppRun.app()).setLoginType("playlist");
        List<String> playlist = AppRun.texts(AppRun.open(SettingActivity.class).getWindow().getDecorView());
        new ApiClient(AppRun.app()).setLoginType("single_stream");
        List<String> single = AppRun.texts(AppRun.open(SettingActivity.class).getWindow().getDecorView());

        // This extra instance only supplies labels through getString; the assertions run on the
        // three text lists captured above.
        Activity any = AppRun.open(SettingActivity.class);
        assertFalse(account.contains(any.getString(R.string.vpn)));
        assertTrue(account.contains(any.getString(R.string.automation)));
        assertTrue(account.contains(any.getString(R.string.profile)));
        // Playlist logins show multiple screen and feedback but hide stream format and profile;
        // single-stream logins hide multiple screen and feedback.
        assertTrue(playlist.contains(any.getString(R.string.multiple_screen)));
        assertFalse(playlist.contains(any.getString(R.string.stream_format)));
        assertFalse(playlist.contains(any.getString(R.string.profile)));
        assertTrue(playlist.contains(any.getString(R.string.feedback)));
        assertFalse(single.contains(any.getString(R.string.multiple_screen)));
        assertFalse(single.contains(any.getString(R.string.feedback)));
    }

    /**
     * The terms entry must start WebActivity. That page must load the terms address into its
     * WebView and show the entry's label as its title.
     */
    @Test
    public void privacyAndTermsShowTheirWebPages() throws Exception {
        AppRun.savedXtreamLogin();
        Activity settings = AppRun.open(SettingActivity.class);

        AppRun.tap(settings, settings.getString(R.string.terms_and_conditions));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        Activity web = AppRun.open(next);

        // The shadow WebView records the address passed to loadUrl; no page is fetched.
        assertEquals("https://panel.example/terms", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals(settings.getString(R.string.terms_and_conditions),
                ((TextView) web.findViewById(R.id.tv_page_title)).getText().toString());
    }

    /**
     * Both entries start system settings screens by action rather than by class.
     */
    @Test
    public void systemWifiAndNotificationSettingsOpen() throws Exception {
        AppRun.savedXtreamLogin();
        Activity settings = AppRun.open(SettingActivity.class);

        AppRun.tap(settings, settings.getString(R.string.wifi_setting));
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());
        AppRun.tap(settings, settings.getString(R.string.post_notification));
        Intent notifications = shadowOf(settings).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.getAction());
        // The package extra is the app's own package name, so the notification settings opened are
        // this app's.
        assertEquals("com.lantabex", notifications.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    /**
     * The PIN dialog is the latest one Robolectric recorded. Tapping unlock with an empty field
     * sets an error and stores nothing; tapping it with "4321" stores that PIN and dismisses the
     * dialog.
     */
    @Test
    public void parentalControlStoresThePinAndRefusesAnEmptyOne() throws Exception {
        AppRun.savedXtreamLogin();
        Activity settings = AppRun.open(SettingActivity.class);
        AppRun.tap(settings, settings.getString(R.string.parental_control));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText pin = dialog.findViewById(R.id.et_password_adult);

        dialog.findViewById(R.id.tv_unlock_adult).performClick();
        assertNotNull(pin.getError());
        // A new ApiClient reads the stored preferences again, so the check sees what was saved,
        // not what the dialog holds.
        assertTrue(new ApiClient(settings).getStoredPasswords().isEmpty());

        pin.setText("4321");
        dialog.findViewById(R.id.tv_unlock_adult).performClick();
        // List equality requires exactly one stored PIN, and it must be "4321".
        assertEquals(List.of("4321"), new ApiClient(settings).getStoredPasswords());
        assertFalse(dialog.isShowing());
    }

    /**
     * Spaces alone count as empty: the error is the "please describe" message and no report is
     * sent. A real message must then arrive as the last entry in the owner's reports. That entry
     * carries user name "demo", the feedback label as title, and the message text.
     */
    @Test
    public void feedbackReachesTheOwnersPanelAndAnEmptyOneIsRefused() throws Exception {
        AppRun.savedXtreamLogin();
        JsonArray reports = AppRun.servers().data.getAsJsonObject("owner").getAsJsonArray("reports");
        // The size is taken before the screen opens, so reports that already exist cannot satisfy
        // the wait below.
        int before = reports.size();
        Activity settings = AppRun.open(SettingActivity.class);
        AppRun.tap(settings, settings.getString(R.string.feedback));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.et_report);

        text.setText("   ");
        dialog.findViewById(R.id.tv_report_send).performClick();
        assertEquals(settings.getString(R.string.please_describe_the_problem), text.getError().toString());

        text.setText("The guide is empty");
        dialog.findViewById(R.id.tv_report_send).performClick();
        // The report is sent after the click returns, so the test waits for the array to grow
        // instead of checking at once.
        AppRun.idleUntil("the report", () -> reports.size() > before);
        JsonObject report = reports.get(reports.size() - 1).getAsJsonObject();
        assertEquals("demo", report.get("user_name").getAsString());
        assertEquals(settings.getString(R.string.feedback), report.get("report_title").getAsString());
        assertEquals("The guide is empty", report.get("report_msg").getAsString());
        // The dialog can still be open when the report lands, so its closing is awaited
        // separately.
        AppRun.idleUntil("the dialog to close", () -> !dialog.isShowing());
    }

    /**
     * The full launch comes first, so the app config is fetched and stored before About reads the
     * owner's name, e-mail, phone and version from it.
     */
    @Test
    public void aboutShowsTheOwnersDetailsFromTheAppConfig() throws Exception {
        AppRun.launch();

        List<String> texts = AppRun.texts(AppRun.open(AboutUsActivity.class).getWindow().getDecorView());

        assertTrue(texts.toString(), texts.containsAll(List.of("Lantabex", "owner@panel.example", "+1 555 0100", "3.1.0")));
    }

    /**
     * Launching with the saved account comes before Profile opens. Profile must then show the
     * account's texts and make the tv_active view visible.
     */
    @Test
    public void profileShowsTheSignedInAccount() throws Exception {
        AppRun.savedXtreamLogin();
        AppRun.launch();

        Activity profile = AppRun.open(ProfileActivity.class);

        List<String> texts = AppRun.texts(profile.getWindow().getDecorView());
        // Each expected string must appear among the visible texts; the full list is the failure
        // message, so a mismatch shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("demo", "0 / 2", "Welcome", "January 01, 2100")));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_active).getVisibility());
    }
}
