/*
 * Replacement for media3's Loader.Callback, as the merged library piece shape/corner/PlaybackSupport implements it
 * (upstream.LoadEventListener).
 */
package upstream;

import java.io.IOException;

public interface LoadEventListener {
    void onLoadStarted(DataSource loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount);

    void onLoadCompleted(DataSource loadable, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(DataSource loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    error.LoadErrorAction onLoadError(DataSource loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}
