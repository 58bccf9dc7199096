/*
 * Replacement for OpenTelemetry Android's disk-buffering Storage (the cache that telemetry is written to), which the
 * merged library piece app/util/AppUtils names storage.StorageHandle.
 */
package storage;

public final class StorageHandle {
    public final files.LoggingFileCache cache;

    public StorageHandle(files.LoggingFileCache cache) {
        this.cache = cache;
    }
}
