/*
 * Launches the app from its launcher under three conditions and checks where the start lands. On a
 * first start it reaches SelectPlayerActivity and stores the owner config fetched on the way. With
 * a saved Xtream login it reaches OneUIActivity. Offline with no saved config, it stays on
 * LauncherActivity with an error dialog: Exit finishes the screen, and Retry, once the network is
 * back, starts the sign-in picker.
 */
package com.lantabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.lantabex.activity.LauncherActivity;
import com.lantabex.activity.SelectPlayerActivity;
import com.lantabex.activity.ui.OneUIActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import data.ApiClient;

/** The three routes of the start: new user, saved Xtream account, no network and no saved config. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutesTest {

    /**
     * The picker must show the Xtream sign-in and terms texts, and the fetched config must be
     * readable through ApiClient and the DNS table.
     */
    @Test
    public void firstStartOpensTheSignInPicker() throws Exception {
        Activity screen = AppRun.launch();

        assertTrue(screen instanceof SelectPlayerActivity);
        assertTrue(AppRun.texts(screen.getWindow().getDecorView())
                .containsAll(List.of("Log in with Xtream Codes", "Terms")));
        // the owner's config the splash fetched is stored
        ApiClient prefs = new ApiClient(screen);
        assertTrue(prefs.getBoolean("is_trial"));
        assertEquals("Ask the panel owner for a line.", prefs.getString("trial_note"));
        // Index 0 must exist in the "tbl_dns_xui" list, or get throws before the title is
        // compared.
        assertEquals("Main server", new AppDatabaseHelper(screen).getDnsEntries("tbl_dns_xui").get(0).title);
    }

    /**
     * Only the screen class is checked; its name is the failure message.
     */
    @Test
    public void savedXtreamAccountOpensItsHome() throws Exception {
        AppRun.savedXtreamLogin();

        Activity screen = AppRun.launch();

        assertTrue(screen.getClass().getName(), screen instanceof OneUIActivity);
    }

    @Test
    public void offlineWithoutSavedConfigShowsTheErrorDialog() throws Exception {
        // The active network is kept before going offline, so the same one can be restored for
        // Retry.
        ConnectivityManager cm = (ConnectivityManager) AppRun.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        AppRun.offline();

        Activity screen = AppRun.launch();

        assertTrue(screen instanceof LauncherActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView())
                .contains(screen.getString(R.string.err_internet_not_connected)));
        // Exit closes the app
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the Exit click's work take effect before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        // Retry, with the network back, starts again
        ShadowDialog.reset();
        // The second launch also runs offline and shows the dialog again. The network returns only
        // afterwards, so it is Retry that must check again and fetch.
        Activity launcher = AppRun.launch();
        shadowOf(cm).setActiveNetworkInfo(network);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The start after Retry happens after the click returns, so the test waits for a started
        // intent.
        AppRun.idleUntil("the start after Retry", () -> AppRun.nextStarted() != null);
        assertEquals(SelectPlayerActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // A non-empty trial note shows that Retry fetched and stored the config.
        assertFalse(new ApiClient(launcher).getString("trial_note").isEmpty());
    }
}
