/*
 * Tests the saved-users screen. saveUser writes accounts straight into the database, and
 * usersScreen opens UsersListActivity, waiting until one row is drawn per saved user. Each test
 * then taps a row, long-presses it or presses the add button. It checks the next started activity,
 * the values in ApiClient and StreamAdapter, the latest toast and the accounts left in
 * AppDatabaseHelper. The tests expect the AppRun servers to refuse the expired user and to accept
 * the demo credentials, either as an account or as a playlist.
 */
package com.lantabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lantabex.AppRun;
import com.lantabex.R;
import com.lantabex.activity.ui.OneUIActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.stream.parser.StreamAdapter;
import data.ApiClient;
import model.PlaylistItem;

/** The saved users: listed, signed in again (an account or a playlist), deleted, and another one added. */
@RunWith(RobolectricTestRunner.class)
public class UsersListActivityTest {

    @Test
    public void savedUsersAreListed() throws Exception {
        // Both account types are stored. The xui one keeps the plain base URL, and the playlist
        // one gets a get.php URL built by saveUser.
        saveUser("Home", "demo", "demo123", "xui");
        saveUser("Family", "Family", "Family", "playlist");

        List<String> shown = AppRun.texts(usersScreen().usersRecyclerView);

        assertTrue(shown.toString(), shown.contains("Home") && shown.contains("Family"));
    }

    @Test
    public void anAccountSignsInAgain() throws Exception {
        saveUser("Old", "expired", "old123", "xui");
        // A second account is stored first, so the count of 2 at the end shows that signing in
        // neither adds nor removes saved accounts.
        String id = saveUser("Home", "demo", "demo123", "xui");
        UsersListActivity screen = usersScreen();

        AppRun.tap(screen.usersRecyclerView, "Home");

        // Signing in finishes asynchronously, so the test waits for a started activity before
        // reading it.
        AppRun.idleUntil("the home", () -> AppRun.nextStarted() != null);
        assertEquals(OneUIActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        ApiClient prefs = new ApiClient(screen);
        assertEquals(id, prefs.getUserId());
        // An xui account signs in to the one_ui home. The id, login type and user name of the
        // tapped account are written to the preferences.
        assertEquals("one_ui", prefs.getLoginType());
        assertEquals("demo", prefs.getUserName());
        assertEquals(2, new AppDatabaseHelper(screen).getUserAccounts().size());
    }

    @Test
    public void aPlaylistLoadsAgain() throws Exception {
        String id = saveUser("Family", "Family", "Family", "playlist");
        UsersListActivity screen = usersScreen();

        AppRun.tap(screen.usersRecyclerView, "Family");

        AppRun.idleUntil("the playlist home", () -> AppRun.nextStarted() != null);
        assertEquals(PlaylistActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertEquals(id, new ApiClient(screen).getUserId());
        assertEquals("playlist", new ApiClient(screen).getLoginType());
        // Reloading a playlist caches it under json_playlist. News One is expected from the test
        // server's list.
        assertTrue(new StreamAdapter(screen, 6).getStringPref("json_playlist", "").contains("News One"));
    }

    @Test
    public void anExpiredAccountIsRefused() throws Exception {
        saveUser("Old", "expired", "old123", "xui");
        UsersListActivity screen = usersScreen();

        AppRun.tap(screen.usersRecyclerView, "Old");

        // The refusal arrives asynchronously as a toast. After it, nothing has started and the
        // login type is still none.
        AppRun.idleUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.err_login_not_incorrect), ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.nextStarted());
        assertEquals("none", new ApiClient(screen).getLoginType());
    }

    @Test
    public void aUserIsDeletedAfterThePrompt() throws Exception {
        saveUser("Home", "demo", "demo123", "xui");
        saveUser("Family", "Family", "Family", "playlist");
        UsersListActivity screen = usersScreen();
        View row = AppRun.find(screen.usersRecyclerView, "Home");
        // find returns the view holding the text. The loop climbs its parents until it reaches the
        // long-clickable row, whose long press opens the delete prompt.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }

        row.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        // The list redraws after the delete, so the test waits until Home is no longer shown
        // before reading the database.
        AppRun.idleUntil("the list redrawn", () -> !AppRun.texts(screen.usersRecyclerView).contains("Home"));

        List<PlaylistItem> left = new AppDatabaseHelper(screen).getUserAccounts();
        assertEquals(1, left.size());
        assertEquals("Family", left.get(0).anyName);
    }

    @Test
    public void addingAUserOpensThePicker() {
        UsersListActivity screen = usersScreen();
        screen.findViewById(R.id.btn_user_add).performClick();

        assertEquals(SelectPlayerActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // Besides opening the picker, the users screen finishes itself.
        assertTrue(screen.isFinishing());
    }

    private static String saveUser(String name, String user, String password, String type) throws Exception {
        String base = AppRun.servers().baseUrl();
        // Playlist users always get the demo credentials in the get.php URL, whatever user and
        // password are passed. For example, Family becomes base +
        // "/get.php?username=demo&password=demo123&type=m3u_plus". Other types store only the base
        // URL.
        String url = "playlist".equals(type) ? base + "/get.php?username=demo&password=demo123&type=m3u_plus" : base;
        // The returned string is the stored account's id. The sign-in tests compare it with
        // ApiClient.getUserId.
        return new AppDatabaseHelper(AppRun.app()).addUserAccount(new PlaylistItem("", name, user, password, url, type));
    }

    private static UsersListActivity usersScreen() {
        UsersListActivity screen = (UsersListActivity) AppRun.open(
                new Intent(AppRun.app(), UsersListActivity.class).putExtra("from", ""));
        // Ready once the adapter is set and the child count equals users.size(), so tap and find
        // see every row. With no saved users this is met at zero children.
        AppRun.idleUntil("the users", () -> screen.usersRecyclerView.getAdapter() != null
                && screen.usersRecyclerView.getChildCount() == screen.users.size());
        return screen;
    }
}
