/*
 * Checks the app's start path under Robolectric: the application's onCreate opening the database
 * and push service, the boot receiver starting the launcher, and the first screen the launcher
 * opens for each stored state. Each test sets up state through stored preferences, the user
 * database or the shared test servers. Most then call firstScreen, which starts LauncherActivity,
 * waits until it has started another screen and returns that screen's intent.
 */
package com.lantabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lantabex.AppRun;
import com.lantabex.R;
import com.lantabex.activity.ui.ChristmasActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;
import com.onesignal.internal.OneSignalImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.config.AppConfig;
import app.notification.ServiceLocator;
import data.ApiClient;
import model.PlaylistItem;

/** The start of the app: process start, boot, and the first screen the launcher picks (its routes: StartRoutesTest). */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void processStartOpensTheDatabaseAndStartsPush() {
        MyApplication app = (MyApplication) AppRun.app();

        // The database opening is waited on through databaseReady rather than taken as done once
        // onCreate returns; databaseHealthy is only read after that flag is set.
        AppRun.idleUntil("the database opened", app.databaseReady::get);

        assertTrue(app.databaseHealthy.get());
        // The push service is read back from ServiceLocator and must hold the application itself
        // as its context and the app id from the app's resources.
        OneSignalImp push = (OneSignalImp) ServiceLocator.services.getValue();
        assertSame(app, push.context);
        assertEquals(app.getString(R.string.onesignal_app_id), push.appId);

        // The next start takes the ads switch from the config an earlier launch stored.
        new ApiClient(app).editor.putBoolean("is_ads", true).commit();
        // commit writes synchronously, so the flag is stored before onCreate runs a second time
        // and copies it into AppConfig.isAdsEnabled.
        app.onCreate();
        assertTrue(AppConfig.isAdsEnabled);
    }

    @Test
    public void bootStartsTheLauncherUnlessAutoStartIsOff() {
        AppRun.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The boot receiver runs on the main looper, so the looper is idled before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = AppRun.started();
        assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());
        // The launcher is started from a receiver rather than an activity, and Android only allows
        // that with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // With auto_start stored as false, the same broadcast must start nothing.
        new ApiClient(AppRun.app()).editor.putBoolean("auto_start", false).apply();
        AppRun.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppRun.nextStarted());
    }

    @Test
    public void offlineWithAnEarlierConfigGoesOn() throws Exception {
        new ApiClient(AppRun.app()).editor.putBoolean("is_about", true).apply();
        // The stored is_about flag is what an earlier launch's config leaves behind; with the
        // network off, the launcher still goes on to SelectPlayerActivity.
        AppRun.offline();

        assertEquals(SelectPlayerActivity.class.getName(), firstScreen().getComponent().getClassName());
    }

    @Test
    public void signedOutWithSavedUsersOpensTheUsersList() throws Exception {
        new AppDatabaseHelper(AppRun.app()).addUserAccount(
                new PlaylistItem("", "Home", "demo", "demo123", AppRun.servers().baseUrl(), "xui"));

        assertEquals(UsersListActivity.class.getName(), firstScreen().getComponent().getClassName());
    }

    @Test
    public void loadedSectionsDueForUpdateOpenTheDataSync() throws Exception {
        AppRun.savedXtreamLogin();
        AppRun.downloadSections();

        assertEquals(DataSyncActivity.class.getName(), firstScreen().getComponent().getClassName());
    }

    @Test
    public void theConfigsThemePicksTheHome() throws Exception {
        AppRun.savedXtreamLogin();
        JsonObject config = AppRun.servers().data.getAsJsonObject("owner").getAsJsonObject("config");
        // The theme is edited while the servers' data object is held as the lock, the same monitor
        // the reset in finally uses.
        synchronized (AppRun.servers().data) {
            config.addProperty("is_theme", 6);
        }
        try {
            assertEquals(ChristmasActivity.class.getName(), firstScreen().getComponent().getClassName());
        } finally {
            // Putting is_theme back to 0 in finally keeps the changed theme out of the servers'
            // data after this test, even when the assertion fails.
            synchronized (AppRun.servers().data) {
                config.addProperty("is_theme", 0);
            }
        }
    }

    /** Starts the launcher and returns the screen it opens, without opening it. */
    private static Intent firstScreen() throws Exception {
        // AppRun.servers() is called for its effect before the launcher starts; its result is not
        // used here.
        AppRun.servers();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        AppRun.idleUntil("the launcher's first screen", () -> AppRun.nextStarted() != null);
        // The launcher hands off to the screen it picked and finishes itself.
        assertTrue(launcher.get().isFinishing());
        return AppRun.started();
    }
}
