/*
 * Replacement for media3's MpegAudioUtil.getFrameSize, which the merged library piece app/stream/parser/StreamAdapter
 * calls as b3.b_2.k(header): the size of the MPEG audio frame a header starts, or -1.
 */
package b3;

public final class b_2 {
    private static final int[] SAMPLING_RATE_V1 = {44100, 48000, 32000};
    private static final int[] BITRATE_V1_L3 = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};

    public static int k(int header) {
        if ((header & 0xFFE00000) != 0xFFE00000) {
            return -1;
        }
        int version = (header >>> 19) & 3;
        int layer = (header >>> 17) & 3;
        int bitrateIndex = (header >>> 12) & 15;
        int samplingRateIndex = (header >>> 10) & 3;
        if (version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || samplingRateIndex == 3) {
            return -1;
        }
        int samplingRate = SAMPLING_RATE_V1[samplingRateIndex];
        if (version == 2) {
            samplingRate /= 2;
        } else if (version == 0) {
            samplingRate /= 4;
        }
        int padding = (header >>> 9) & 1;
        int bitrate = BITRATE_V1_L3[bitrateIndex - 1] * 1000;
        return (version == 3 ? 144 : 72) * bitrate / samplingRate + padding;
    }
}
