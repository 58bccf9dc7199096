/*
 * Replacement for media3's BinarySearchSeeker.TimestampSearchResult, as the merged library piece
 * app/media/core/MultiRoleWrapper returns it (extractor.SearchResult(type, timestamp, position)).
 */
package extractor;

public final class SearchResult {
    public static final SearchResult NO_MATCH = new SearchResult(-3, -9223372036854775807L, -1);
    public final int type;
    public final long timestampToUpdate;
    public final long bytePositionToUpdate;

    public SearchResult(int type, long timestampToUpdate, long bytePositionToUpdate) {
        this.type = type;
        this.timestampToUpdate = timestampToUpdate;
        this.bytePositionToUpdate = bytePositionToUpdate;
    }
}
