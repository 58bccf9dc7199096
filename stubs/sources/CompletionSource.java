/*
 * Replacement for RxJava's CompletableSource, as the merged library piece app/callbacks/DispatchHolder takes it
 * (sources.CompletionSource).
 */
package sources;

public interface CompletionSource {
    void subscribe(reactive.CompletionObserver observer);
}
