/*
 * Replacement for OpenTelemetry Android's disk-buffering file picker over a FolderManager, which the merged library
 * piece app/util/AppUtils names files.BestFitFileCache.
 */
package files;

public final class BestFitFileCache {
    public final FileCache files;

    public BestFitFileCache(FileCache files) {
        this.files = files;
    }
}
