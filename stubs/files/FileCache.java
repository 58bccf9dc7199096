/*
 * Replacement for OpenTelemetry Android's disk-buffering FolderManager (the directory and its configuration), which
 * the merged library piece app/util/AppUtils names files.FileCache.
 */
package files;

import java.io.File;

public final class FileCache {
    public final File directory;
    public final storage.StorageConfig config;

    public FileCache(File directory, storage.StorageConfig config) {
        this.directory = directory;
        this.config = config;
    }
}
