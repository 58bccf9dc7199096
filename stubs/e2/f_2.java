/*
 * Replacement for media3's MediaCodecAdapter.Configuration, as the merged library piece
 * app/stream/parser/StreamAdapter reads it (e2.f_2): v the format, with the codec name, media format and surface.
 */
package e2;

import android.media.MediaFormat;
import android.view.Surface;

public final class f_2 {
    public final Object v;
    public final String codecName;
    public final MediaFormat mediaFormat;
    public final Surface surface;

    public f_2(Object format, String codecName, MediaFormat mediaFormat, Surface surface) {
        this.v = format;
        this.codecName = codecName;
        this.mediaFormat = mediaFormat;
        this.surface = surface;
    }
}
