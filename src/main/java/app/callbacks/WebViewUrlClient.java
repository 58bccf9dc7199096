/*
 * Keeps every link navigation inside the same WebView by loading the requested URL itself and
 * returning true, which skips the default handling.
 */
package app.callbacks;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewUrlClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        webView.loadUrl(webResourceRequest.getUrl().toString());
        return true;
    }
}
