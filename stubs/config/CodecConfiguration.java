/*
 * Replacement for media3's MediaCodecAdapter.Configuration, as the merged library piece shape/corner/PlaybackSupport
 * reads it (config.CodecConfiguration): codec info, format, surface, crypto and the loudness client.
 */
package config;

public final class CodecConfiguration {
    public final Object codecInfo;
    public final Object format;
    public final Object surface;
    public final Object crypto;
    public final Object client;

    public CodecConfiguration(codec.CodecInfo codecInfo, android.media.MediaFormat format, android.view.Surface surface,
            android.media.MediaCrypto crypto, client.ApiClient client) {
        this.codecInfo = codecInfo;
        this.format = format;
        this.surface = surface;
        this.crypto = crypto;
        this.client = client;
    }
}
