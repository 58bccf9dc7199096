/*
 * Tests the VibeUI home's tabs, menu dialog and notifications button. Each test saves an Xtream
 * user, in some cases downloads the sections through AppRun.downloadSections, opens the activity
 * and acts through its views. Tab pages are found by the fragment tag the pager gives them. The
 * menu helper opens the profile dialog, lays out its list by hand and taps an entry by title.
 * Results are read from AppRun.started(), the tab fragments' views and the stored preferences.
 */
package com.lantabex.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lantabex.AppRun;
import com.lantabex.R;
import com.lantabex.activity.DataSyncActivity;
import com.lantabex.activity.NotificationsActivity;
import com.lantabex.activity.SettingActivity;
import com.lantabex.activity.UsersListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.stream.parser.StreamAdapter;
import app.ui.fragments.ContentFragment;
import data.ApiClient;

/** The tabbed home of an Xtream account (VibeUI theme): movies, live TV and series tabs, and its menu. */
@RunWith(RobolectricTestRunner.class)
public class VibeUIActivityTest {

    @Before
    public void newProcess() {
        AppRun.newProcess();
    }

    private static VibeUIActivity openHome() {
        return AppRun.open(VibeUIActivity.class);
    }

    private static Fragment tab(VibeUIActivity home, int position) {
        // "android:switcher:<view id>:<position>" is the tag FragmentPagerAdapter gives a page by
        // default, so this returns null until the pager has created that page.
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
    }

    /** Opens the menu and taps the entry with this title; returns the titles the menu listed. */
    private static List<String> menu(VibeUIActivity home, int title) {
        home.findViewById(R.id.iv_profile).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View list = dialog.findViewById(R.id.rv_dialog);
        // The dialog's list is measured (1200 wide, up to 2000 tall) and laid out here, so its
        // rows exist before their texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1200, list.getMeasuredHeight());
        List<String> titles = AppRun.texts(list);
        ArrayList<View> entries = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the title, ignoring case. The
        // first match's parent row gets the click; with no match, get(0) throws.
        list.findViewsWithText(entries, home.getString(title), View.FIND_VIEWS_WITH_TEXT);
        ((View) entries.get(0).getParent()).performClick();
        // The titles are read before the click, so the list reflects the menu as it was opened.
        return titles;
    }

    @Test
    public void tabsSwitchBetweenMoviesLiveTvAndSeries() throws Exception {
        AppRun.savedXtreamUser();
        AppRun.downloadSections();
        VibeUIActivity home = openHome();
        // The home starts on the movies tab, position 0.
        assertEquals(0, home.viewPager.getCurrentItem());

        home.btnLive.performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        ContentFragment live = (ContentFragment) tab(home, 1);
        // The channels arrive asynchronously, so the test waits for them before checking the empty
        // view.
        AppRun.idleUntil("the channels", () -> live.items.size() > 0);
        assertEquals(View.GONE, live.emptyView.getVisibility());

        home.btnSeries.performClick();
        assertEquals(2, home.viewPager.getCurrentItem());
        AppRun.idleUntil("the series", () -> AppRun.texts(tab(home, 2).getView()).contains("Harbour Town"));
    }

    @Test
    public void liveTabNeverDownloadedOffersItsDownload() throws Exception {
        AppRun.savedXtreamUser();
        VibeUIActivity home = openHome();

        home.btnLive.performClick();
        ContentFragment live = (ContentFragment) tab(home, 1);
        // No sections were downloaded in this test, so the live tab shows its empty view with the
        // download action.
        assertEquals(View.VISIBLE, live.emptyView.getVisibility());

        live.rootView.findViewById(R.id.tv_download).performClick();
        AppRun.idleUntil("the channels", () -> live.items.size() > 0);
        // A finished download stores date_tv, which is how the test tells it completed.
        assertFalse(new ApiClient(AppRun.app()).getDate("date_tv").isEmpty());
        assertEquals(View.GONE, live.emptyView.getVisibility());
    }

    @Test
    public void menuListsTheScreensOfTheLoadedDataAndOpensThem() throws Exception {
        AppRun.savedXtreamUser();
        VibeUIActivity home = openHome();
        // Before any download the menu lists 5 entries; after downloadSections it lists 8,
        // including catch-up.
        assertEquals(5, menu(home, R.string.settings).size());
        assertEquals(SettingActivity.class.getName(), AppRun.started().getComponent().getClassName());

        AppRun.downloadSections();
        List<String> titles = menu(home, R.string.reload_data);
        assertTrue(titles.contains(home.getString(R.string.menu_catch_up)));
        assertEquals(8, titles.size());
        assertEquals(DataSyncActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }

    @Test
    public void menuLogoutClearsTheCacheAndOpensTheUsers() throws Exception {
        AppRun.savedXtreamUser();
        AppRun.downloadSections();
        VibeUIActivity home = openHome();

        menu(home, R.string.logout);
        // Logout asks for confirmation in a second dialog; tapping yes carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();

        assertEquals(UsersListActivity.class.getName(), AppRun.started().getComponent().getClassName());
        // The cached live JSON is emptied, so the next user starts without this account's
        // channels.
        assertEquals("", new StreamAdapter(AppRun.app(), 6).getStringPref("json_live", ""));
        assertFalse(new ApiClient(AppRun.app()).isLoggedIn());
    }

    @Test
    public void bellOpensTheNotifications() throws Exception {
        AppRun.savedXtreamUser();
        VibeUIActivity home = openHome();

        home.findViewById(R.id.iv_notifications).performClick();

        assertEquals(NotificationsActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }
}
