/*
 * Replacement for media3's Loader.LoadErrorAction, as the merged library piece shape/corner/PlaybackSupport returns it
 * (error.LoadErrorAction): whether to retry, and after what delay.
 */
package error;

public final class LoadErrorAction {
    public final int type;
    public final long retryDelayMillis;

    public LoadErrorAction(int type, long retryDelayMillis) {
        this.type = type;
        this.retryDelayMillis = retryDelayMillis;
    }

    public boolean isRetry() {
        return type == 0 || type == 1;
    }
}
