/*
 * Replacement for androidx.webkit's WebViewProviderFactory feature list, as the merged library piece
 * app/wrapper/MultiTypeWrapper implements it (webkit.FeatureSupport).
 */
package webkit;

public interface FeatureSupport {
    String[] getSupportedFeatures2();
}
