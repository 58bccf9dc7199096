/*
 * Replacement for androidx.concurrent's ResolvableFuture that a CallbackToFutureAdapter.Completer keeps for
 * cancellation, which the merged library piece app/util/AppUtils names futures.PendingFuture.
 */
package futures;

public final class PendingFuture {
}
