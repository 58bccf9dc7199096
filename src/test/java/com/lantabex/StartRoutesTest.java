package com.lantabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.lantabex.activity.LauncherActivity;
import com.lantabex.activity.SelectPlayerActivity;
import com.lantabex.activity.ui.OneUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The three routes of the start: new user, saved Xtream account, no network and no saved config. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutesTest {

    @Test
    public void firstStartOpensTheSignInPicker() throws Exception {
        Activity screen = AppRun.launch();

        assertTrue(screen instanceof SelectPlayerActivity);
        assertTrue(AppRun.texts(screen.getWindow().getDecorView()).contains("Log in with Xtream Codes"));
    }

    @Test
    public void savedXtreamAccountOpensItsHome() throws Exception {
        AppRun.savedXtreamLogin();

        Activity screen = AppRun.launch();

        assertTrue(screen.getClass().getName(), screen instanceof OneUIActivity);
    }

    @Test
    public void offlineWithoutSavedConfigShowsTheErrorDialog() throws Exception {
        AppRun.offline();

        Activity screen = AppRun.launch();

        assertTrue(screen instanceof LauncherActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView())
                .contains(screen.getString(R.string.err_internet_not_connected)));
    }
}
