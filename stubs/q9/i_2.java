/*
 * Replacement for media3's SubtitleParser.Factory as the merged library piece app/callbacks/CallbackAdapter calls it
 * (q9.i_2): whether a subtitle format has a parser, and k the parser of a format.
 */
package q9;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;

public class i_2 {
    public boolean supportsFormat(Format format) {
        return MimeTypes.isText(format.sampleMimeType);
    }

    /** The parser of a supported format: here its MIME type, which names it. */
    public Object k(Format format) {
        if (!supportsFormat(format)) {
            throw new IllegalArgumentException("Unsupported MIME type: " + format.sampleMimeType);
        }
        return format.sampleMimeType;
    }
}
