/*
 * Replacement for RxJava's MaybeObserver, as the merged library piece app/callbacks/DispatchHolder implements it
 * (reactive.OptionalResultObserver): a value, completion without one, or an error.
 */
package reactive;

public interface OptionalResultObserver {
    void onSubscribe(disposal.Cancellable cancellable);

    void onSuccess(Object value);

    void onComplete();

    void onError(Throwable error);
}
