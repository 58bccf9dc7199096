/*
 * Replacement for androidx.concurrent's CallbackToFutureAdapter.Completer (its fields are package-private), which the
 * merged library piece app/util/AppUtils names futures.FutureCompleter: sets the value of the future it is linked to.
 */
package futures;

public final class FutureCompleter {
    public Object tag;
    public CompleterFuture future;
    public PendingFuture pendingFuture;

    public boolean set(Object value) {
        return future != null && future.delegate.set(value);
    }

    public boolean setException(Throwable error) {
        return future != null && future.delegate.setException(error);
    }
}
