/*
 * Replacement for media3's DiscardingTrackOutput, as the merged library piece shape/corner/PlaybackSupport returns it
 * (extractor.DefaultTrackOutput): counts and drops samples.
 */
package extractor;

public final class DefaultTrackOutput implements ViewHolderRef {
    public int samples;

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset) {
        samples++;
    }
}
