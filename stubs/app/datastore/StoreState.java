/*
 * Replacement for datastore's State, as the merged library piece app/dispatch3/MultiTypeHolder caches it
 * (app.datastore.StoreState): data at a version.
 */
package app.datastore;

public final class StoreState {
    public final Object data;
    public final int version;

    public StoreState(Object data, int version) {
        this.data = data;
        this.version = version;
    }
}
