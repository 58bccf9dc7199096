/*
 * Replacement for media3's UnknownSubtitlesExtractor as the merged library piece app/callbacks/CallbackAdapter makes
 * it (j3.a_2(format)): a subtitle track that no parser supports, passed on as it is.
 */
package j3;

import androidx.media3.common.Format;

public final class a_2 implements b3.p_2 {
    public final Format format;

    public a_2(Format format) {
        this.format = format;
    }

    @Override
    public Format format() {
        return format;
    }
}
