/*
 * Replacement for androidx.webkit's WebViewProviderFactory, as the merged library piece app/wrapper/MultiTypeWrapper
 * implements it (webkit.ProviderFactory): the WebView provider of a WebView, and the statics.
 */
package webkit;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface ProviderFactory {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    StaticsBoundaryInterface getStatics();
}
