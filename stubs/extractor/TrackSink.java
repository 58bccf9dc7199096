/*
 * Replacement for media3's TrackOutput, as the merged library piece app/media/core/MultiRoleWrapper returns it
 * (extractor.TrackSink).
 */
package extractor;

public interface TrackSink {
    void sampleMetadata(long timeUs, int flags, int size, int offset);
}
