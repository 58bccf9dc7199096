/*
 * Replacement for RxJava's Disposable, as the merged library piece app/callbacks/DispatchHolder is given it
 * (disposal.Cancellable).
 */
package disposal;

public interface Cancellable {
    void dispose();

    boolean isDisposed();
}
