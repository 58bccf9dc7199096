/*
 * Replacement for androidx.webkit's WebViewCompat.WebMessageListener, as the merged library piece
 * app/stream/parser/StreamAdapter tells it (p5.d_2).
 */
package p5;

import android.net.Uri;
import android.webkit.WebView;

public interface d_2 {
    void onPostMessage(WebView view, c_2 message, Uri sourceOrigin, boolean isMainFrame, app.stream.parser.e_2 replyProxy);
}
