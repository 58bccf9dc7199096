/*
 * Tests the screens that add an M3U playlist, by URL or from a picked file, and that add a single
 * stream URL. Each test fills the screen's inputs and clicks add. It then checks the screen
 * started next, the toast or field error, and what was stored: parsed playlist entries in the
 * "json_playlist" preference, account rows and single items in AppDatabaseHelper, and login type,
 * user id and profile name in ApiClient. File picks go through the pick helper, which answers the
 * system picker with a Uri from the cache directory.
 */
package com.lantabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lantabex.AppRun;
import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.stream.parser.StreamAdapter;
import data.ApiClient;
import model.PlaylistItem;
import model.SingleItem;

/** Adding an M3U playlist (by URL or from a file) and a single stream URL. */
@RunWith(RobolectricTestRunner.class)
public class AddSourceTest {

    /**
     * Selecting rd_2 puts the screen in URL mode. Adding must fetch and parse the list and save a
     * "playlist" account with this URL. It must also make that account the current user, set login
     * type and profile name, and open PlaylistActivity.
     */
    @Test
    public void playlistByUrlIsSavedAndItsHomeOpens() throws Exception {
        AddPlaylistActivity screen = playlistScreen();
        screen.findViewById(R.id.rd_2).performClick();
        // The query credentials match the server's demo account; the same URL with a wrong
        // password is refused in the test further down.
        String url = AppRun.servers().baseUrl() + "/get.php?username=demo&password=demo123&type=m3u_plus&output=ts";
        screen.nameInput.setText("Family");
        screen.urlInput.setText(url);

        screen.findViewById(R.id.ll_btn_add).performClick();

        assertOpened(PlaylistActivity.class);
        JsonObject first = savedPlaylist().get(0).getAsJsonObject();
        assertEquals("News One", first.get("playlistName").getAsString());
        assertEquals("News", first.get("group").getAsString());
        assertEquals("https://iptv.example/logos/101.png", first.get("logo").getAsString());
        // The entry URL must end with a live path built from the same credentials and stream id
        // 101.
        assertTrue(first.get("url").getAsString().endsWith("/live/demo/demo123/101.ts"));
        List<PlaylistItem> users = new AppDatabaseHelper(screen).getUserAccounts();
        assertEquals(1, users.size());
        assertEquals("playlist", users.get(0).userType);
        assertEquals(url, users.get(0).userUrl);
        ApiClient prefs = new ApiClient(screen);
        // The current user id preference must equal the row id of the account just saved.
        assertEquals(users.get(0).id, prefs.getUserId());
        assertEquals("playlist", prefs.getLoginType());
        assertEquals("Family", prefs.getProfileName());
    }

    /**
     * The sample sets the parsing rules. The comma inside the quoted group title does not split
     * off the name, and the name keeps its own comma. An empty tvg-logo leaves no logo key. The
     * EXTVLCOPT line and the blank line before the URL are skipped. The orphan URL has no EXTINF
     * of its own, so two entries remain.
     */
    @Test
    public void playlistFileIsReadEntryByEntry() throws Exception {
        AddPlaylistActivity screen = playlistScreen();
        pick(screen, file("list.m3u", "#EXTM3U\n"
                + "#EXTINF:-1 tvg-logo=\"\" group-title=\"News, World\",Morning, Live\n"
                + "#EXTVLCOPT:http-user-agent=Box\n"
                + "http://tv.example/1.ts\n"
                + "#EXTINF:-1,Plain\n\n"
                + "http://tv.example/2.ts\n"
                + "http://tv.example/orphan.ts\n"));
        // The browse label shows the picked file's name.
        assertEquals("list.m3u", screen.browseLabel.getText().toString());
        screen.nameInput.setText("Local");

        screen.findViewById(R.id.ll_btn_add).performClick();

        assertOpened(PlaylistActivity.class);
        JsonArray entries = savedPlaylist();
        assertEquals(2, entries.size());
        JsonObject first = entries.get(0).getAsJsonObject();
        assertEquals("Morning, Live", first.get("playlistName").getAsString());
        assertEquals("News, World", first.get("group").getAsString());
        assertFalse(first.has("logo"));
        assertEquals("http://tv.example/1.ts", first.get("url").getAsString());
        assertEquals("Plain", entries.get(1).getAsJsonObject().get("playlistName").getAsString());
        assertEquals("http://tv.example/2.ts", entries.get(1).getAsJsonObject().get("url").getAsString());
        // A file playlist saves no account row, yet login type is still set to "playlist".
        assertTrue(new AppDatabaseHelper(screen).getUserAccounts().isEmpty());
        assertEquals("playlist", new ApiClient(screen).getLoginType());
    }

    /**
     * Three refusals follow. A non-M3U file is rejected on pick with the invalid-file toast and a
     * cleared path. A header-only M3U gives "no data found". A wrong password gives "server not
     * connected", and no screen starts and no account is saved.
     */
    @Test
    public void playlistsThatCannotBeReadAreRefused() throws Exception {
        AddPlaylistActivity screen = playlistScreen();
        screen.nameInput.setText("Family");
        pick(screen, file("notes.txt", "hello"));
        AppRun.idleUntil("the reset", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.err_file_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.selectedPath);

        pick(screen, file("empty.m3u", "#EXTM3U\n"));
        screen.findViewById(R.id.ll_btn_add).performClick();
        toast(screen.getString(R.string.err_no_data_found));

        screen.findViewById(R.id.rd_2).performClick();
        screen.urlInput.setText(AppRun.servers().baseUrl() + "/get.php?username=demo&password=wrong");
        screen.findViewById(R.id.ll_btn_add).performClick();
        toast(screen.getString(R.string.err_server_not_connected));
        // The add icon must be visible again after the failed URL load.
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.iv_add).getVisibility());
        assertNull(AppRun.nextStarted());
        assertTrue(new AppDatabaseHelper(screen).getUserAccounts().isEmpty());
    }

    /**
     * The users button starts UsersListActivity without adding anything.
     */
    @Test
    public void playlistScreenOpensTheUsers() {
        playlistScreen().findViewById(R.id.btn_list_users).performClick();

        assertEquals(UsersListActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    /**
     * A named URL is saved as a single item, login type becomes "single_stream", and
     * SingleStreamActivity opens.
     */
    @Test
    public void namedSingleUrlIsSavedAndItsListOpens() {
        AddSingleURLActivity screen = singleScreen();
        screen.nameInput.setText("Cam");
        screen.urlInput.setText("http://cam.example/live stream.m3u8");

        screen.findViewById(R.id.ll_btn_add).performClick();

        assertOpened(SingleStreamActivity.class);
        List<SingleItem> saved = new AppDatabaseHelper(screen).getSingleItems();
        assertEquals(1, saved.size());
        assertEquals("Cam", saved.get(0).name);
        // The space in the URL is stored percent-encoded as %20.
        assertEquals("http://cam.example/live%20stream.m3u8", saved.get(0).url);
        assertEquals("single_stream", new ApiClient(screen).getLoginType());
    }

    /**
     * A name of spaces alone gets the "cannot be empty" error. Once the name is valid its error is
     * cleared, and the empty URL gets the error instead.
     */
    @Test
    public void singleUrlNeedsANameAndAUrl() {
        AddSingleURLActivity screen = singleScreen();
        screen.urlInput.setText("http://cam.example/1.m3u8");
        screen.nameInput.setText("  ");
        screen.findViewById(R.id.ll_btn_add).performClick();
        assertEquals(screen.getString(R.string.err_cannot_empty), String.valueOf(screen.nameInput.getError()));

        screen.nameInput.setText("Cam");
        screen.urlInput.setText("");
        screen.findViewById(R.id.ll_btn_add).performClick();
        assertNull(screen.nameInput.getError());
        assertEquals(screen.getString(R.string.err_cannot_empty), String.valueOf(screen.urlInput.getError()));
        // Running the main looper first means a save posted after the click would show up before
        // the empty check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new AppDatabaseHelper(screen).getSingleItems().isEmpty());
    }

    /**
     * The list button opens saved single URLs directly and still sets the login type.
     */
    @Test
    public void savedSingleUrlsOpenAtOnce() {
        AddSingleURLActivity screen = singleScreen();
        screen.findViewById(R.id.btn_list_single).performClick();

        assertEquals(SingleStreamActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertEquals("single_stream", new ApiClient(screen).getLoginType());
    }

    /**
     * Both screens are opened with a "from" extra through AppRun.open.
     */
    private static AddPlaylistActivity playlistScreen() {
        return (AddPlaylistActivity) AppRun.open(new Intent(AppRun.app(), AddPlaylistActivity.class).putExtra("from", ""));
    }

    private static AddSingleURLActivity singleScreen() {
        return (AddSingleURLActivity) AppRun.open(new Intent(AppRun.app(), AddSingleURLActivity.class).putExtra("from", ""));
    }

    /**
     * Writes the text as UTF-8 under the given name in the cache directory, replacing any file of
     * that name, and returns its file Uri.
     */
    private static Uri file(String name, String text) throws Exception {
        File file = new File(AppRun.app().getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(file);
    }

    /** Browses for a file as the user does: the system picker answers with this one. */
    private static void pick(Activity screen, Uri uri) {
        // Clearing toasts first means a later wait sees only toasts caused by this pick.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_browse).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        AppRun.started();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The shadow delivers RESULT_OK with the Uri as data, as the system picker would. Idling
        // the looper then runs any work the screen posts on receiving it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * After the reset, only a toast shown once this call has begun counts. The expected message
     * must therefore come from work that finishes after the click.
     */
    private static void toast(String expected) {
        ShadowToast.reset();
        AppRun.idleUntil(expected, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits for any started intent, then requires it to name the given screen class.
     */
    private static void assertOpened(Class<?> screen) {
        AppRun.idleUntil("the next screen", () -> AppRun.nextStarted() != null);
        assertEquals(screen.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    /**
     * Reads the parsed playlist from the "json_playlist" preference. The "[]" default turns a
     * missing value into an empty array.
     */
    private static JsonArray savedPlaylist() {
        return JsonParser.parseString(new StreamAdapter(AppRun.app(), 6).getStringPref("json_playlist", "[]")).getAsJsonArray();
    }
}
