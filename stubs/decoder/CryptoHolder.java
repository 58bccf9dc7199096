/*
 * Replacement for media3's CryptoInfo, as the merged library piece app/media/core/MultiRoleWrapper reads it
 * (decoder.CryptoHolder): the platform crypto info.
 */
package decoder;

import android.media.MediaCodec;

public final class CryptoHolder {
    public final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();
}
