/*
 * Replacement for androidx.concurrent's package-private CallbackToFutureAdapter.SafeFuture, which the merged library
 * piece app/util/AppUtils names futures.CompleterFuture: a future set through its completer.
 */
package futures;

import androidx.concurrent.futures.ResolvableFuture;

public final class CompleterFuture {
    public final ResolvableFuture<Object> delegate = ResolvableFuture.create();
    public final FutureCompleter completer;

    public CompleterFuture(FutureCompleter completer) {
        this.completer = completer;
    }
}
