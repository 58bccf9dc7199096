/*
 * Replacement for media3's AudioCapabilities, as the merged library piece app/dispatch3/MultiTypeHolder defaults to
 * them (app.audio.OutputCapabilities.DEFAULT_CAPABILITIES: PCM, stereo).
 */
package app.audio;

public final class OutputCapabilities {
    public static final OutputCapabilities DEFAULT_CAPABILITIES = new OutputCapabilities(new int[]{2}, 8);
    public final int[] supportedEncodings;
    public final int maxChannelCount;

    public OutputCapabilities(int[] supportedEncodings, int maxChannelCount) {
        this.supportedEncodings = supportedEncodings;
        this.maxChannelCount = maxChannelCount;
    }
}
