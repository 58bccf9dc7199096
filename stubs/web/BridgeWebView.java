/*
 * Replacement for the YouTube player library's WebViewYouTubePlayer, which the merged library piece
 * app/dispatch2/TaskRunner calls JavaScript on (web.BridgeWebView): a WebView.
 */
package web;

import android.content.Context;
import android.webkit.WebView;

public class BridgeWebView extends WebView {
    public BridgeWebView(Context context) {
        super(context);
    }
}
