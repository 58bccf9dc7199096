/*
 * Replacement for media3's AudioSink.AudioTrackConfig, as the merged library piece app/stream/parser/StreamAdapter
 * passes it on (f2.p0_2).
 */
package f2;

public final class p0_2 {
    public final int encoding;
    public final int sampleRate;
    public final int channelConfig;

    public p0_2(int encoding, int sampleRate, int channelConfig) {
        this.encoding = encoding;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
    }
}
