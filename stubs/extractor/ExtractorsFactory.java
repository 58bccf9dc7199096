/*
 * Replacement for media3's ExtractorOutput, as the merged library piece shape/corner/PlaybackSupport implements it
 * under the name extractor.ExtractorsFactory: a track's output, and the seek map once known.
 */
package extractor;

public interface ExtractorsFactory {
    ViewHolderRef createTrackOutput(int id, int type);

    void onSeekMapReady(SeekMap seekMap);
}
