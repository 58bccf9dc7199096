/*
 * Runs the speed test screen online and offline. A click on the done button starts the test:
 * testState 4 marks a finished run with a positive speed shown through formatSpeed, and 5 marks a
 * refusal with the no-connection status.
 */
package com.lantabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lantabex.activity.NetworkSpeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The speed test: the stand-in's speed-test file is downloaded and its rate shown; offline it refuses. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSpeedTest {

    @Test
    public void theTestDownloadsTheFileAndShowsItsRate() throws Exception {
        // Only the servers are started; this screen needs no login or sections.
        AppRun.servers();
        NetworkSpeedActivity screen = AppRun.open(NetworkSpeedActivity.class);

        screen.buttonDone.performClick();
        // Waits for either end state, so a failed run ends the wait and fails on the next
        // assertion instead of timing out.
        AppRun.idleUntil("the test's end", () -> screen.testState == 4 || screen.testState == 5);

        assertEquals(4, screen.testState);
        assertTrue(screen.lastSpeed > 0);
        assertEquals(screen.getString(R.string.speed_download_label, NetworkSpeedActivity.formatSpeed(screen.lastSpeed)),
                screen.downloadText.getText().toString());
        assertEquals(screen.getString(R.string.speed_test_again), screen.buttonText.getText().toString());
    }

    @Test
    public void offlineTheTestDoesNotStart() throws Exception {
        AppRun.offline();
        NetworkSpeedActivity screen = AppRun.open(NetworkSpeedActivity.class);

        screen.buttonDone.performClick();

        // Offline, the state is already 5 right after the click, with no wait.
        assertEquals(5, screen.testState);
        assertEquals(screen.getString(R.string.err_internet_not_connected), screen.statusView.getText().toString());
    }
}
