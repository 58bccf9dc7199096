/*
 * Replacement for media3's MediaCodecAdapter, as the merged library piece app/stream/parser/StreamAdapter makes it
 * (m2.k): the codec it drives.
 */
package m2;

import android.media.MediaCodec;

public class k {
    public final MediaCodec codec;

    public k(MediaCodec codec) {
        this.codec = codec;
    }

    public void release() {
        codec.release();
    }
}
