/*
 * Replacement for media3's SubtitleParser.OutputOptions, as the merged library piece app/dispatch3/MultiTypeHolder
 * receives it (app.media.text.OutputOptions): which cues to output.
 */
package app.media.text;

public final class OutputOptions {
    public static final OutputOptions ALL = new OutputOptions(-9223372036854775807L, false);
    public final long startTimeUs;
    public final boolean outputAllCues;

    public OutputOptions(long startTimeUs, boolean outputAllCues) {
        this.startTimeUs = startTimeUs;
        this.outputAllCues = outputAllCues;
    }
}
