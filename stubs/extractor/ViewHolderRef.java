/*
 * Replacement for media3's TrackOutput, as the merged library piece shape/corner/PlaybackSupport returns it
 * (extractor.ViewHolderRef): takes the samples of a track.
 */
package extractor;

public interface ViewHolderRef {
    void sampleMetadata(long timeUs, int flags, int size, int offset);
}
