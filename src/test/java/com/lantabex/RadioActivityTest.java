/*
 * Tests the radio screen after sign-in. Only categories that hold radio stations are listed.
 * Clicking a station's card plays it in the player bar. A broadcast of a ringing phone or of audio
 * becoming noisy pauses it by clearing playWhenReady.
 */
package com.lantabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.lantabex.activity.RadioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Radio: the categories holding radio stations, a station playing in the bar, paused by a call or noisy audio. */
@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {

    @Before
    public void signedInWithSections() throws Exception {
        AppRun.newProcess();
        AppRun.savedXtreamLogin();
        AppRun.downloadSections();
    }

    @Test
    public void playsAStationAndPausesForACallOrNoisyAudio() {
        RadioActivity radio = AppRun.open(RadioActivity.class);
        // Waits for both the adapter and the station list, since the categories can be set before
        // the stations arrive.
        AppRun.idleUntil("the stations", () -> radio.radioAdapter != null && !radio.radioList.isEmpty());
        // Of the downloaded News, Sports and Radio categories, only Radio has stations, so it is
        // the only one listed.
        assertEquals(List.of("Radio"), AppRun.texts(radio.rvCategory));
        assertEquals(1, radio.radioList.size());

        AppRun.idleUntil("the station's row", () -> radio.rvRadio.getChildCount() == 1);
        radio.rvRadio.getChildAt(0).findViewById(R.id.fd_radio_card).performClick();
        AppRun.idleUntil("the station playing", () -> radio.player.getPlaybackState() == Player.STATE_READY);
        assertEquals(View.VISIBLE, radio.playerBar.getVisibility());
        assertEquals("Radio Classic", ((TextView) radio.findViewById(R.id.tv_radio_name)).getText().toString());

        // A PHONE_STATE broadcast with the RINGING state reaches the screen's receiver, which
        // pauses the player.
        radio.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra("state", TelephonyManager.EXTRA_STATE_RINGING));
        AppRun.idleUntil("the pause for the call", () -> !radio.player.getPlayWhenReady());
        // The play button resumes at once, so the next pause can only come from the noisy-audio
        // broadcast.
        radio.playButton.performClick();
        assertTrue(radio.player.getPlayWhenReady());
        radio.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        AppRun.idleUntil("the pause for noisy audio", () -> !radio.player.getPlayWhenReady());
        assertFalse(radio.player.getPlayWhenReady());
    }

}
