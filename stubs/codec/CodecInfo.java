/*
 * Replacement for media3's MediaCodecInfo, as the merged library piece shape/corner/PlaybackSupport reads it
 * (codec.CodecInfo): the codec's name and whether it can run without a surface.
 */
package codec;

public final class CodecInfo {
    public final String name;
    public final boolean detachedSurfaceSupported;

    public CodecInfo(String name, boolean detachedSurfaceSupported) {
        this.name = name;
        this.detachedSurfaceSupported = detachedSurfaceSupported;
    }
}
