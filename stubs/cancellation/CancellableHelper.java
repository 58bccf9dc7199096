/*
 * Replacement for RxJava's DisposableHelper.setOnce, which the merged library piece app/callbacks/DispatchHolder calls
 * as cancellation.CancellableHelper.attach(holder, cancellable): keeps the first one, disposes any later.
 */
package cancellation;

public final class CancellableHelper {
    public static boolean attach(observers.ObserverHolder holder, disposal.Cancellable cancellable) {
        if (holder.upstream != null) {
            cancellable.dispose();
            return false;
        }
        holder.upstream = cancellable;
        return true;
    }
}
