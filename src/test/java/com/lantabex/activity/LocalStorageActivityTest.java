/*
 * Drives LocalStorageActivity against a device-like media store. MediaIndex is an in-memory SQLite
 * table registered under the MediaStore authority that answers the app's video queries, and
 * video() writes a real file plus its index row. Each test starts a fresh process with the
 * video-read permission granted and opens the screen as the sign-in picker would. Most wait until
 * folderAdapter is set, then check the folders, the displayed videos, the player intent, the
 * system picker round trip, the permission request or the exit.
 */
package com.lantabex.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.lantabex.AppRun;
import com.lantabex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import data.ApiClient;
import model.CategoryItem;
import model.VideoItem;

/** The device-video player: the videos by folder, playing one (grid or system picker), and the exit to the picker. */
@RunWith(RobolectricTestRunner.class)
public class LocalStorageActivityTest {

    /**
     * The device's media index for these tests: the rows a media scan gives the files, answered to the app's own
     * query (projection, selection, order) by SQLite as the system's media provider does.
     */
    public static class MediaIndex extends ContentProvider {
        /**
         * Set in onCreate; each provider instance gets its own empty video table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) gives a database without a file, so no rows outlive the provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, mime_type TEXT,"
                    + " date_modified INTEGER, width INTEGER, height INTEGER, orientation INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any URI other than the video collection is an item URI, such as one insert returns
            // or the system picker hands back. Its last path segment is the row id, so the query
            // becomes a lookup of that one row whatever selection the caller passed.
            if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                selection = "_id=?";
                args = new String[]{uri.getLastPathSegment()};
            }
            // Projection, selection and order are the app's own, so the filtering and sorting it
            // asks for run as real SQL.
            return db.query("video", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the given URI with the new row id appended, the form that query handles as a
            // single-row lookup.
            return ContentUris.withAppendedId(uri, db.insert("video", null, values));
        }

        /**
         * Type, delete and update answer null and 0 without touching the table.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void likeADevice() {
        AppRun.newProcess();
        // Registering under MediaStore.AUTHORITY sends the app's content-resolver calls on
        // MediaStore video URIs to MediaIndex.
        Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
        // Granted by default; the permission test denies it again itself.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** A real file of the device's storage and its row in the media index; returns the row's content URI. */
    private static Uri video(String path, String mime, int age, int width, int height, int orientation)
            throws IOException {
        // The file is created under external storage so that the path stored in _data exists on
        // disk.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // Writes 188 zero bytes so the file exists with a nonzero size.
        Files.write(file.toPath(), new byte[188]);
        ContentValues row = new ContentValues();
        // The title is the file name without its extension: "Trip.mp4" becomes "Trip".
        row.put("title", file.getName().replaceFirst("\\.\\w+$", ""));
        row.put("_data", file.getPath());
        row.put("mime_type", mime);
        // date_modified is in seconds, age seconds in the past, so a smaller age means a newer
        // video: ages 10, 20 and 30 order Trip, Birthday and Old from newest to oldest.
        row.put("date_modified", System.currentTimeMillis() / 1000 - age);
        row.put("width", width);
        row.put("height", height);
        row.put("orientation", orientation);
        // Inserts through the app's content resolver so the row reaches MediaIndex; the returned
        // URI can later be handed back as a picked video.
        return AppRun.app().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** Opens the screen as the sign-in picker does. */
    private static LocalStorageActivity open() {
        // The picker stores the login type "videos" before opening this screen, and the intent
        // carries an empty from extra with FLAG_ACTIVITY_CLEAR_TOP, as it does there.
        new ApiClient(AppRun.app()).setLoginType("videos");
        Intent intent = new Intent(AppRun.app(), LocalStorageActivity.class).putExtra("from", "");
        return (LocalStorageActivity) AppRun.open(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private static LocalStorageActivity openLoaded() {
        LocalStorageActivity screen = open();
        // The load is finished once folderAdapter is set, so tests wait on that rather than on a
        // single idle.
        AppRun.idleUntil("the videos", () -> screen.folderAdapter != null);
        return screen;
    }

    private static List<String> titles(List<?> videos) {
        List<String> titles = new ArrayList<>();
        for (Object video : videos) {
            // Each displayed entry must be a VideoItem; the cast fails the test if the list holds
            // anything else.
            titles.add(((VideoItem) video).title);
        }
        return titles;
    }

    @Test
    public void browsesTheDevicesVideosByFolder() throws Exception {
        video("Movies/Trip.mp4", "video/mp4", 10, 1920, 1080, 0);
        video("DCIM/Camera/Birthday.mp4", "video/mp4", 20, 1920, 1080, 90);
        video("Movies/Old.avi", "video/x-msvideo", 30, 640, 480, 0);
        // Notes.mkv is the newest row, yet the screen does not list it, as the expected titles
        // below show.
        video("Movies/Notes.mkv", "video/x-matroska", 5, 640, 480, 0);

        LocalStorageActivity screen = openLoaded();
        List<String> folders = new ArrayList<>();
        for (Object folder : screen.folders) {
            folders.add(((CategoryItem) folder).name);
        }
        // Folders take the file's parent directory name, so DCIM/Camera appears as Camera, after
        // the All videos entry.
        assertEquals(List.of("All videos", "Movies", "Camera"), folders);
        assertEquals(List.of("Trip", "Birthday", "Old"), titles(screen.displayedVideos));
        assertEquals(View.VISIBLE, screen.videoList.getVisibility());
        VideoItem birthday = (VideoItem) screen.displayedVideos.get(1);
        // Birthday is stored as 1920x1080 with orientation 90, and the screen reports it rotated:
        // width 1080, height 1920 and not landscape.
        assertEquals(List.of(1080, 1920, false), List.of(birthday.width, birthday.height, birthday.isLandscape));

        // Row 2 of the folder list is Camera, which holds only Birthday; row 0, All videos, brings
        // back all three.
        AppRun.row(screen.folderList, 2, R.id.tv_cat_mob).performClick();
        assertEquals(List.of("Birthday"), titles(screen.displayedVideos));
        assertEquals(1, screen.videoList.getAdapter().getItemCount());
        AppRun.row(screen.folderList, 0, R.id.tv_cat_mob).performClick();
        assertEquals(3, screen.videoList.getAdapter().getItemCount());
    }

    @Test
    public void tappingAVideoPlaysItsFile() throws Exception {
        video("Movies/Trip.mp4", "video/mp4", 10, 1920, 1080, 0);
        LocalStorageActivity screen = openLoaded();

        AppRun.row(screen.videoList, 0, 0).performClick();

        Intent player = AppRun.started();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the local type, the title and the file path from the row's _data column,
        // not the content URI.
        assertEquals("local", player.getStringExtra("player_type"));
        assertEquals("Trip", player.getStringExtra("video_name"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Movies/Trip.mp4").getPath(),
                player.getStringExtra("video_url"));
    }

    @Test
    public void theSystemPickerPlaysThePickedVideoUnlessCancelled() throws Exception {
        Uri trip = video("Movies/Trip.mp4", "video/mp4", 10, 1920, 1080, 0);
        LocalStorageActivity screen = openLoaded();

        // The picker button asks the system for a video from the video collection.
        screen.findViewById(R.id.iv_picker_video).performClick();
        Intent pick = AppRun.started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // A cancelled pick starts nothing further.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(AppRun.started());

        screen.findViewById(R.id.iv_picker_video).performClick();
        // The picked content URI is resolved through the media index to the same file path a tap
        // in the grid uses.
        shadowOf(screen).receiveResult(AppRun.started(), Activity.RESULT_OK, new Intent().setData(trip));
        Intent player = AppRun.started();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("local", player.getStringExtra("player_type"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Movies/Trip.mp4").getPath(),
                player.getStringExtra("video_url"));
    }

    /** The user's answer to the app's permission request, as the system hands it back. */
    private static void answer(LocalStorageActivity screen, int result) {
        // Robolectric shows a permission request as a started activity whose extras name the
        // permissions; the request must ask for READ_MEDIA_VIDEO alone.
        Intent ask = AppRun.started();
        String[] asked = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_VIDEO}, asked);
        // The answer comes back as the activity result, carrying the names and one result per
        // name, which the screen's permission callback receives.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    @Test
    public void withoutPermissionItAsksAgainAndLoadsOnceGranted() throws Exception {
        // Denied before the screen opens, so opening it requests the permission instead of
        // loading.
        shadowOf(AppRun.app()).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        video("Movies/Trip.mp4", "video/mp4", 10, 1920, 1080, 0);
        LocalStorageActivity screen = open();

        // A denial leaves the video list empty and shows the features error.
        answer(screen, PackageManager.PERMISSION_DENIED);
        assertEquals(screen.getString(R.string.err_cannot_use_features), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.allVideos.isEmpty());

        // Tapping the picker button without permission asks again instead of opening the picker;
        // answer() reads that request.
        screen.findViewById(R.id.iv_picker_video).performClick();
        // The grant is recorded in the shadow before the answer, so a later permission check by
        // the screen also passes.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        answer(screen, PackageManager.PERMISSION_GRANTED);
        AppRun.idleUntil("the videos", () -> screen.folderAdapter != null);
        assertEquals(List.of("Trip"), titles(screen.displayedVideos));
        assertNull(AppRun.started()); // no picker before the permission
    }

    @Test
    public void exitGoesBackToTheSignInPicker() {
        LocalStorageActivity screen = open();

        // Exit returns to the sign-in picker with exactly FLAG_ACTIVITY_CLEAR_TOP and an empty
        // from extra, resets the login type to none and finishes this screen.
        screen.findViewById(R.id.iv_exit).performClick();

        Intent picker = AppRun.started();
        assertEquals(SelectPlayerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, picker.getFlags());
        assertEquals("", picker.getStringExtra("from"));
        assertEquals("none", new ApiClient(AppRun.app()).getLoginType());
        assertTrue(screen.isFinishing());
    }
}
