/*
 * Replacement for media3's LoadEventInfo, as the merged library piece app/dispatch2/TaskRunner passes it on
 * (load.LoadResult): what a load fetched.
 */
package load;

public final class LoadResult {
    public final long bytesLoaded;

    public LoadResult(long bytesLoaded) {
        this.bytesLoaded = bytesLoaded;
    }
}
