/*
 * Replacement for a WebView proxy that the merged library piece app/dispatch2/TaskRunner reads (webview.WebViewProxy):
 * the holder of its bridge.
 */
package webview;

public final class WebViewProxy {
    public final Holder holder;

    public WebViewProxy(WebViewBridge bridge) {
        this.holder = new Holder(bridge);
    }

    public static final class Holder {
        public final Object target;

        public Holder(Object target) {
            this.target = target;
        }
    }
}
