/*
 * Replacement for media3's MediaCodecAdapter.Factory, as the merged library piece shape/corner/PlaybackSupport
 * implements it (codec.CodecAdapterFactory).
 */
package codec;

import java.io.IOException;

public interface CodecAdapterFactory {
    CodecAdapter createAdapter(config.CodecConfiguration configuration) throws IOException;
}
