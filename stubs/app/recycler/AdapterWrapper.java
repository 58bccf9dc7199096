/*
 * Replacement for recyclerview's NestedAdapterWrapper, as the merged library piece app/dispatch3/MultiTypeHolder reads
 * it (app.recycler.AdapterWrapper): the wrapped adapter.
 */
package app.recycler;

public final class AdapterWrapper {
    public final Object adapter;

    public AdapterWrapper(Object adapter) {
        this.adapter = adapter;
    }
}
