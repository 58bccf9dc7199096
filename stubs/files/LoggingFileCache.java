/*
 * Replacement for OpenTelemetry Android's disk-buffering storage with its logger, which the merged library piece
 * app/util/AppUtils names files.LoggingFileCache.
 */
package files;

public final class LoggingFileCache {
    public final BestFitFileCache files;
    public final Object logger;

    public LoggingFileCache(BestFitFileCache files, Object logger) {
        this.files = files;
        this.logger = logger;
    }
}
