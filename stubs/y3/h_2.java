/*
 * Replacement for media3's SubtitleExtractor as the merged library piece app/callbacks/CallbackAdapter makes it
 * (y3.h_2(parser, format)): reads a subtitle file with its parser.
 */
package y3;

import androidx.media3.common.Format;

public final class h_2 implements b3.p_2 {
    public final Object subtitleParser;
    public final Format format;

    public h_2(Object subtitleParser, Format format) {
        this.subtitleParser = subtitleParser;
        this.format = format;
    }

    @Override
    public Format format() {
        return format;
    }
}
