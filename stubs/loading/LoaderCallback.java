/*
 * Replacement for media3's Loader.Callback, as the merged library piece app/callbacks/DispatchHolder implements it
 * (loading.LoaderCallback): a load failed or was done.
 */
package loading;

import java.io.IOException;

public interface LoaderCallback {
    retry.RetryAction onLoadError(Loadable loadable, long elapsedMs, long durationMs, IOException error, int retryCount);

    void onRequestDone(Loadable loadable, long elapsedMs, long durationMs);
}
