/*
 * Replacement for media3's SynchronousMediaCodecAdapter.Factory, as the merged library piece
 * app/stream/parser/StreamAdapter uses it (y7.f_2): creates, configures and starts the codec.
 */
package y7;

import android.media.MediaCodec;

import java.io.IOException;

public class f_2 implements m2.j_2 {
    @Override
    public m2.k A(e2.f_2 configuration) throws IOException {
        MediaCodec codec = MediaCodec.createByCodecName(configuration.codecName);
        try {
            codec.configure(configuration.mediaFormat, configuration.surface, null, 0);
            codec.start();
            return new m2.k(codec);
        } catch (RuntimeException e) {
            codec.release();
            throw e;
        }
    }
}
