/*
 * Replacement for the controller of a WebView bridge that the merged library piece app/dispatch2/TaskRunner updates
 * (webview.WebViewController): its caches, whether they changed, and refresh.
 */
package webview;

public class WebViewController {
    public final WebViewCaches caches = new WebViewCaches();
    public boolean dirty;
    public int refreshCount;

    public void refresh() {
        refreshCount++;
        dirty = false;
    }
}
