/*
 * Replacement for datastore's DataStoreImpl internals, as the merged library piece app/dispatch3/MultiTypeHolder
 * initialises it (app.datastore.StoreImpl): the data read from its file, its coordinator's lock and its in-memory
 * cache.
 */
package app.datastore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StoreImpl {
    public final File file;
    public final Cache cache = new Cache();
    private final Coordinator coordinator = new Coordinator();
    private int version;

    public StoreImpl(File file) {
        this.file = file;
    }

    public Coordinator getCoordinator() {
        return coordinator;
    }

    /** The data of the file (empty bytes when there is none), at a new version; a corrupt file is read as empty. */
    public static Object readDataOrHandleCorruption(StoreImpl store, boolean hasWriteFileLock) {
        byte[] data;
        try {
            data = store.file.exists() ? Files.readAllBytes(store.file.toPath()) : new byte[0];
        } catch (IOException e) {
            data = new byte[0];
        }
        return new StoreState(data, ++store.version);
    }

    /** The inter-process lock of the store, here one lock in this process. */
    public static final class Coordinator {
        public synchronized Object lock(InitLockBlock block) {
            return block.run();
        }
    }

    /** The cached state: updated only by a newer version. */
    public static final class Cache {
        public StoreState current;

        public synchronized void tryUpdate(StoreState state) {
            if (current == null || state.version > current.version) {
                current = state;
            }
        }
    }
}
