/*
 * Replacement for a WebView bridge that the merged library piece app/dispatch2/TaskRunner updates
 * (webview.WebViewBridge): its controller and current URL.
 */
package webview;

public final class WebViewBridge {
    public final WebViewController controller = new WebViewController();
    public String currentUrl;
}
