/*
 * Checks SelectPlayerActivity, the sign-in picker, after a full launch has stored the owner's
 * config. Each test opens a fresh picker and taps an entry of its list by its shown title through
 * tap(). It then checks the intent that entry started, whether the picker finished and what it
 * stored. Entries off screen are scrolled into view first.
 */
package com.lantabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.AppRun;
import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import data.ApiClient;

/** The sign-in picker: each method opens its screen; downloads, local storage, the owner's links and the terms. */
@RunWith(RobolectricTestRunner.class)
public class SelectPlayerActivityTest {

    @Before
    public void startedWithTheOwnersConfig() throws Exception {
        AppRun.launch();
        // Launching starts screens of its own; clearing them makes the next started intent the one
        // a tap produces.
        shadowOf(AppRun.app()).clearNextStartedActivities();
    }

    @Test
    public void eachSignInMethodOpensItsScreen() {
        // Each row holds the entry's label, the screen it must open and the from extra it must
        // carry; the first two labels both open SignInActivity and differ only by from.
        Object[][] methods = {
                {R.string.login_with_xtream_codes, SignInActivity.class, "xtream"},
                {R.string._1_stream, SignInActivity.class, "stream"},
                {R.string.m3u_playlist, AddPlaylistActivity.class, ""},
                {R.string.login_with_device_id, SignInDeviceActivity.class, ""},
                {R.string.login_with_activation_code, SignInCodeActivity.class, ""},
                {R.string.play_single_stream, AddSingleURLActivity.class, ""},
                {R.string.list_users, UsersListActivity.class, ""}};
        for (Object[] method : methods) {
            // A new picker is opened for each entry, because each sign-in entry finishes the
            // picker it was tapped in.
            Activity picker = picker();
            Intent opened = tap(picker, picker.getString((Integer) method[0]));
            assertEquals(((Class<?>) method[1]).getName(), opened.getComponent().getClassName());
            assertEquals(method[2], opened.getStringExtra("from"));
            assertTrue(picker.isFinishing());
        }
    }

    @Test
    public void downloadsOpenOverThePicker() {
        Activity picker = picker();
        Intent opened = tap(picker, picker.getString(R.string._downloads));

        assertEquals(DownloadActivity.class.getName(), opened.getComponent().getClassName());
        // Downloads keep the picker open underneath, unlike the sign-in entries.
        assertFalse(picker.isFinishing());
    }

    @Test
    public void localStorageBecomesTheLogin() {
        Activity picker = picker();
        Intent opened = tap(picker, picker.getString(R.string._local_storage));

        assertEquals(LocalStorageActivity.class.getName(), opened.getComponent().getClassName());
        // Choosing local storage stores the login type videos before opening the screen.
        assertEquals("videos", new ApiClient(picker).getLoginType());
    }

    @Test
    public void ownersLinksOpenInTheAppOrTheBrowser() {
        ContentValues page = new ContentValues();
        page.put("select_page_id", "2");
        page.put("title", "Channel news");
        page.put("redirect_type", "telegram");
        page.put("page_data", "https://t.me/lantabex");
        // The owner's page row goes straight into the select_page table, so the picker lists
        // Channel news.
        new AppDatabaseHelper(AppRun.app()).database.insert("select_page", null, page);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/lantabex")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "org.browser";
        info.activityInfo.name = "org.browser.Main";
        // The shadow package manager gets an activity for the link's browsable view intent, as an
        // installed browser would provide.
        shadowOf(AppRun.app().getPackageManager()).addResolveInfoForIntent(browser, info);

        // Terms opens inside the app in WebActivity, while Channel news leaves the app with a
        // plain ACTION_VIEW of its page_data.
        Intent web = tap(picker(), "Terms");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://panel.example/terms", web.getStringExtra("web_url"));
        Intent outside = tap(picker(), "Channel news");
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://t.me/lantabex", outside.getDataString());
    }

    @Test
    public void termsOpenInTheWebScreen() {
        Activity picker = picker();
        // The tv_terms text below the list leads to a different address than the list's Terms
        // entry and passes the terms title.
        picker.findViewById(R.id.tv_terms).performClick();

        Intent web = AppRun.started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/terms", web.getStringExtra("web_url"));
        assertEquals(picker.getString(R.string.terms_and_conditions), web.getStringExtra("page_title"));
    }

    private static Activity picker() {
        return AppRun.open(new Intent(AppRun.app(), SelectPlayerActivity.class).putExtra("from", ""));
    }

    /** Taps the picker's entry that shows this title and returns the screen it started. */
    private static Intent tap(Activity picker, String title) {
        RecyclerView list = picker.findViewById(R.id.rv_list);
        // Entries past the visible rows are not laid out, so the list is scrolled to its last item
        // and the main looper is idled before the lookup.
        if (AppRun.find(list, title) == null) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppRun.tap(list, title);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = AppRun.started();
        // A tap that started nothing fails with the entry's title in the message.
        if (opened == null) {
            throw new AssertionError(title + " opened nothing");
        }
        return opened;
    }
}
