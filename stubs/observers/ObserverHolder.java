/*
 * Replacement for RxJava's observer wrapper, as the merged library piece app/callbacks/DispatchHolder reads it
 * (observers.ObserverHolder): the downstream observer, and the upstream's cancellable.
 */
package observers;

public final class ObserverHolder {
    public final Object downstream;
    public disposal.Cancellable upstream;

    public ObserverHolder(Object downstream) {
        this.downstream = downstream;
    }
}
