/*
 * Replacement for OpenTelemetry Android's disk-buffering StorageConfiguration (file ages for writing and reading),
 * which the merged library piece app/util/AppUtils names storage.StorageConfig.
 */
package storage;

public final class StorageConfig {
    public final long maxFileAgeForWriteMillis;
    public final long maxFileAgeForReadMillis;

    public StorageConfig(long maxFileAgeForWriteMillis, long maxFileAgeForReadMillis) {
        this.maxFileAgeForWriteMillis = maxFileAgeForWriteMillis;
        this.maxFileAgeForReadMillis = maxFileAgeForReadMillis;
    }
}
