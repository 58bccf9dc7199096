/*
 * Drives the single-stream home screen under Robolectric. openHome saves two URLs through the add
 * screen's form and waits for each to reach the database. It then opens SingleStreamActivity,
 * waits until its list holds both, and clears the started-activity queue. The tests tap,
 * long-press or press header buttons, then read the outcome from the next started intent, the
 * latest toast, the ApiClient login type and the rows in AppDatabaseHelper.
 */
package com.lantabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lantabex.AppRun;
import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import data.ApiClient;
import model.SingleItem;

/** The home of the single-stream URLs: the saved URLs, playing and deleting one, and the other screens. */
@RunWith(RobolectricTestRunner.class)
public class SingleStreamActivityTest {

    /**
     * Runs before every test. openHome's expected counts of 1 and 2 rows assume a new AppRun
     * process per test rather than rows left by an earlier one.
     */
    @Before
    public void newProcess() {
        AppRun.newProcess();
    }

    /** Saves two URLs as the user does on the add screen, then opens the single-stream home. */
    private static SingleStreamActivity openHome() {
        Activity add = AppRun.open(AddSingleURLActivity.class);
        String[][] urls = {{"Camera", "http://127.0.0.1/cam.m3u8"}, {"Radio", "http://127.0.0.1/radio.mp3"}};
        // Each pass types a name and URL and clicks add, then waits until the database holds i + 1
        // rows (1 after Camera, 2 after Radio), so the next entry is only typed once the previous
        // save has landed.
        for (int i = 0; i < urls.length; i++) {
            ((EditText) add.findViewById(R.id.et_any_name)).setText(urls[i][0]);
            ((EditText) add.findViewById(R.id.et_url)).setText(urls[i][1]);
            add.findViewById(R.id.ll_btn_add).performClick();
            // Copied into a local because the lambda cannot capture the loop variable i, which
            // changes.
            int count = i + 1;
            AppRun.idleUntil("the saved " + urls[i][0], () -> saved() == count);
        }
        SingleStreamActivity home = AppRun.open(SingleStreamActivity.class);
        // The list fills after the activity opens, so this waits until streams holds both saved
        // items before any row is touched.
        AppRun.idleUntil("the list", () -> home.streams.size() == 2);
        // Clears intents started while saving and opening, so AppRun.started() in a test returns
        // only what that test's own taps start.
        shadowOf(AppRun.app()).clearNextStartedActivities();
        return home;
    }

    /**
     * Counts the saved items straight from the database through a new helper, independent of what
     * the screen's list shows.
     */
    private static int saved() {
        return new AppDatabaseHelper(AppRun.app()).getSingleItems().size();
    }

    @Test
    public void listsTheSavedUrls() {
        SingleStreamActivity home = openHome();

        assertEquals(View.VISIBLE, home.recyclerView.getVisibility());
        assertEquals(View.GONE, home.st_empty_container.getVisibility());
        // Row 1 is the second saved entry; its texts are the name first, then the URL.
        assertEquals(List.of("Radio", "http://127.0.0.1/radio.mp3"),
                AppRun.texts(AppRun.row(home.recyclerView, 1, R.id.ll_single_list)));
    }

    @Test
    public void tapPlaysTheUrlAndOfflineOnlySaysWhy() {
        SingleStreamActivity home = openHome();

        AppRun.row(home.recyclerView, 0, R.id.ll_single_list).performClick();
        Intent player = AppRun.started();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("single", player.getStringExtra("player_type"));
        assertEquals("Camera", player.getStringExtra("video_name"));
        assertEquals("http://127.0.0.1/cam.m3u8", player.getStringExtra("video_url"));
        // Besides starting the player, a tap stores single_stream as the login type.
        assertEquals("single_stream", new ApiClient(AppRun.app()).getLoginType());

        // Once offline, tapping the second row must start nothing and only show the no-internet
        // toast.
        AppRun.offline();
        AppRun.row(home.recyclerView, 1, R.id.ll_single_list).performClick();
        assertNull(AppRun.started());
        assertEquals(home.getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressDeletesTheUrlAfterTheQuestion() {
        SingleStreamActivity home = openHome();

        AppRun.row(home.recyclerView, 0, R.id.ll_single_list).performLongClick();
        // The long press only asks; the row goes after the dialog's yes. The database, the
        // screen's list and the toast then all show that only Radio remains.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();

        assertEquals(1, saved());
        assertEquals(1, home.streams.size());
        assertEquals("Radio", ((SingleItem) home.streams.get(0)).name);
        assertEquals(home.getString(R.string.delete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAndAddUrlButtons() {
        SingleStreamActivity home = openHome();

        home.findViewById(R.id.iv_settings).performClick();
        assertEquals(SettingActivity.class.getName(), AppRun.started().getComponent().getClassName());
        // The add-URL button opens the player picker and leaves the login type at none.
        home.findViewById(R.id.ll_url_add).performClick();
        assertEquals(SelectPlayerActivity.class.getName(), AppRun.started().getComponent().getClassName());
        assertEquals("none", new ApiClient(AppRun.app()).getLoginType());
    }

    @Test
    public void notificationsAndDownloadsButtons() {
        SingleStreamActivity home = openHome();

        home.findViewById(R.id.iv_notifications).performClick();
        assertEquals(NotificationsActivity.class.getName(), AppRun.started().getComponent().getClassName());
        home.findViewById(R.id.iv_file_download).performClick();
        assertEquals(DownloadActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }
}
