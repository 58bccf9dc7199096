/*
 * Replacement for RxJava's CompletableObserver, as the merged library piece app/callbacks/DispatchHolder implements it
 * (reactive.CompletionObserver).
 */
package reactive;

public interface CompletionObserver {
    void onSubscribe(disposal.Cancellable cancellable);

    void onComplete();

    void onError(Throwable error);
}
