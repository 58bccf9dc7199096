package com.lantabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lantabex.activity.YouTubePlayerActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWebView;

/**
 * The trailer player. The YouTube player is a web page in a WebView, whose scripts don't run here: the test checks
 * the page the screen loads, and answers for the page through the library's bridge, as its scripts would.
 */
@RunWith(RobolectricTestRunner.class)
public class YouTubePlayerActivityTest {

    @Test
    public void loadsTheTrailerWithTheScreensControls() {
        YouTubePlayerActivity screen = (YouTubePlayerActivity) AppRun.open(new Intent(AppRun.app(),
                YouTubePlayerActivity.class).putExtra("stream_id", "trailer42"));
        // The system tells a new network callback at once that the device has a network; Robolectric doesn't.
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        AppRun.idleUntil("the player page", () -> shadowOf(webView(screen.playerView)).getLastLoadDataWithBaseURL() != null);
        ShadowWebView page = shadowOf(webView(screen.playerView));
        assertEquals("https://com.lantabex", page.getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("\"controls\":0"));

        YouTubePlayerBridge bridge = (YouTubePlayerBridge) page.getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        AppRun.idleUntil("the trailer loaded", () -> "javascript:loadVideo('trailer42',0.0)".equals(page.getLastLoadedUrl()));
        bridge.sendStateChange("PLAYING");
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.listening(screen.playerView).performClick();
        AppRun.idleUntil("the pause", () -> "javascript:pauseVideo()".equals(page.getLastLoadedUrl()));
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
