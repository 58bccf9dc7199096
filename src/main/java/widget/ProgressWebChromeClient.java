package widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Kind 1: the loading bar of a web page screen follows the page's progress and hides once it is loaded.
 */
public final class ProgressWebChromeClient extends WebChromeClient {
    public final ProgressBar progressBar;
    public final int kind;

    public ProgressWebChromeClient(ProgressBar progressBar, int kind) {
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
