/*
 * Replacement for the caches of a WebView bridge that the merged library piece app/dispatch2/TaskRunner fills
 * (webview.WebViewCaches): responses by request id.
 */
package webview;

import java.util.HashMap;
import java.util.Map;

public final class WebViewCaches {
    public final ResponseCache responseCache = new ResponseCache();

    public static final class ResponseCache {
        public final Map<Integer, ResponseHolder> entries = new HashMap<>();
    }
}
