/*
 * Replacement for datastore's InitDataStore lock block, as the merged library piece app/dispatch3/MultiTypeHolder runs
 * it under the coordinator's lock (app.datastore.InitLockBlock(store, initializer, continuation)): reads the data.
 */
package app.datastore;

public final class InitLockBlock {
    public final StoreImpl store;
    public final Object initializer;

    public InitLockBlock(StoreImpl store, Object initializer, Object continuation) {
        this.store = store;
        this.initializer = initializer;
    }

    public StoreState run() {
        return (StoreState) StoreImpl.readDataOrHandleCorruption(store, true);
    }
}
