/*
 * Tests the notification list that AppRun.launch fills from the app config. Tapping an item opens
 * the web page with its title and body. Removing the only item leaves the list empty and keeps it
 * out after a second launch, with no error logged.
 */
package com.lantabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lantabex.activity.NotificationsActivity;
import com.lantabex.activity.NotificationsWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.config.AppConfig;

/** Notifications: the app config's list, one opened, one hidden for good. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void aNotificationOfTheAppConfigOpens() throws Exception {
        AppRun.launch();
        NotificationsActivity list = AppRun.open(NotificationsActivity.class);
        assertTrue(AppRun.texts(list.recyclerView).contains("Welcome"));

        AppRun.tap(list, "Welcome");

        // The intent the tap started is then opened as the notification's page.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(NotificationsWebActivity.class.getName(), open.getComponent().getClassName());
        Activity page = AppRun.open(open);
        assertTrue(AppRun.texts(page.getWindow().getDecorView()).contains("Welcome"));
        // The body is loaded into the WebView as data with a base URL, so the check reads it from
        // the WebView's shadow.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data
                .contains("Enjoy the new guide."));
    }

    @Test
    public void aHiddenNotificationStaysHiddenAtTheNextStart() throws Exception {
        AppRun.launch();
        NotificationsActivity list = AppRun.open(NotificationsActivity.class);

        list.recyclerView.getChildAt(0).findViewById(R.id.tv_remove_notification).performClick();

        // Welcome was the only notification, so removing it shows the empty layout.
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        // The error log is cleared before the second launch, so the check below sees only that
        // launch's errors.
        AppConfig.errorLog.clear();
        AppRun.launch();
        assertTrue(AppConfig.errorLog.isEmpty());
        List<String> shown = AppRun.texts(AppRun.open(NotificationsActivity.class).getWindow().getDecorView());
        assertFalse(shown.contains("Welcome"));
    }
}
