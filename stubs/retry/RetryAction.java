/*
 * Replacement for media3's Loader.LoadErrorAction, as the merged library piece app/callbacks/DispatchHolder returns it
 * (retry.RetryAction).
 */
package retry;

public final class RetryAction {
    public final boolean retry;

    public RetryAction(boolean retry) {
        this.retry = retry;
    }
}
