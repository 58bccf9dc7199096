/*
 * Checks under Robolectric that WebViewUrlClient keeps a main-frame link inside the same WebView:
 * shouldOverrideUrlLoading must report the request as handled, and the view's shadow must record
 * that URL as the last one loaded.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewUrlClientTest {

    @Test
    public void linkOpensInTheSameWebView() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // A hand-built request for a tapped top-level GET link with no redirect; the assertions
        // compare only its URL.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://panel.example/terms"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };

        // Returning true tells the WebView the client has taken over this load.
        assertTrue(new WebViewUrlClient().shouldOverrideUrlLoading(webView, request));
        assertEquals("https://panel.example/terms", shadowOf(webView).getLastLoadedUrl());
    }
}
