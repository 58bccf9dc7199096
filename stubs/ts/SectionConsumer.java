/*
 * Replacement for media3's SectionPayloadReader, as the merged library piece app/media/core/MultiRoleWrapper
 * implements it (ts.SectionConsumer).
 */
package ts;

public interface SectionConsumer {
    void onStreamStart(util.TimeAdjuster timestampAdjuster, extractor.OutputSink output, TrackIdSource idGenerator);

    void consume(parsing.ParsableBytes data);
}
