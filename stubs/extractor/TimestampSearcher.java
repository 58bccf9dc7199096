/*
 * Replacement for media3's BinarySearchSeeker.TimestampSeeker, as the merged library piece
 * app/media/core/MultiRoleWrapper implements it (extractor.TimestampSearcher).
 */
package extractor;

public interface TimestampSearcher {
    SearchResult searchTimestamp(ExtractorInputSource input, long targetTimestamp);

    void onSeekFinished();
}
