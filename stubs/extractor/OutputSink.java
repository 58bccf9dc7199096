/*
 * Replacement for media3's ExtractorOutput, as the merged library piece app/media/core/MultiRoleWrapper implements it
 * (extractor.OutputSink): a track's output, the seek map, and a posted update.
 */
package extractor;

public interface OutputSink {
    TrackSink getTrackOutput(int id, int type);

    void onSeekMapReady(SeekTable seekMap);

    void postUpdate();
}
