/*
 * Replacement for androidx.webkit's JavaScriptReplyProxyImpl, as the merged library piece
 * app/stream/parser/StreamAdapter makes it (app.stream.parser.e_2): posts replies to the page through its boundary
 * proxy.
 */
package app.stream.parser;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class e_2 {
    public final JsReplyProxyBoundaryInterface proxy;

    public e_2(JsReplyProxyBoundaryInterface proxy) {
        this.proxy = proxy;
    }
}
