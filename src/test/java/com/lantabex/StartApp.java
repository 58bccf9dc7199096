package com.lantabex;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): `mvn -B -ntp test -Dtest=StartApp` boots the app from its launcher against the
 * stand-in servers, follows it to its first screen, prints which screen opened and the texts it shows, and saves a
 * screenshot to target/start.png. Not one of the tests (its name keeps it out of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h450dp-land")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = AppRun.launch();
        View root = AppRun.shownRoot(screen);
        System.out.println("first screen: " + screen.getClass().getName()
                + (root == screen.getWindow().getDecorView() ? "" : " (with a dialog)"));
        for (String text : AppRun.texts(root)) {
            System.out.println("  " + text);
        }
        AppRun.screenshot(root, "target/start.png");
        System.out.println("screenshot: target/start.png");
    }
}
