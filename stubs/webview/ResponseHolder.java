/*
 * Replacement for an intercepted WebView response that the merged library piece app/dispatch2/TaskRunner caches
 * (webview.ResponseHolder).
 */
package webview;

public final class ResponseHolder {
    public final String mimeType;
    public final byte[] data;

    public ResponseHolder(String mimeType, byte[] data) {
        this.mimeType = mimeType;
        this.data = data;
    }
}
