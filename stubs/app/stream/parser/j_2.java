/*
 * Replacement for androidx.webkit's WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER, as the merged library piece
 * app/stream/parser/StreamAdapter asks it (j_2.a.b()): whether the WebView supports it.
 */
package app.stream.parser;

public final class j_2 {
    public static final j_2 a = new j_2();

    public boolean b() {
        return androidx.webkit.WebViewFeature.isFeatureSupported(androidx.webkit.WebViewFeature.WEB_MESSAGE_ARRAY_BUFFER);
    }
}
