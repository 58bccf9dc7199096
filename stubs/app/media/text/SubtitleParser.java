/*
 * Replacement for media3's SubtitleParser in the shape the merged library piece app/dispatch3/MultiTypeHolder
 * implements it (app.media.text.SubtitleParser; parseToLegacySubtitle takes offset and length first).
 */
package app.media.text;

public interface SubtitleParser {
    void parse(byte[] data, int offset, int length, OutputOptions outputOptions, androidx.media3.common.util.Consumer<CuesWithTiming> output);

    Subtitle parseToLegacySubtitle(int offset, int length, byte[] data);

    int getCueReplacementBehavior();

    void reset();
}
