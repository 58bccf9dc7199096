/*
 * Replacement for the wildcard label of OkHttp's public suffix database, which the merged library piece
 * shape/corner/PlaybackSupport reads (suffix.SuffixData.label, "*").
 */
package suffix;

public final class SuffixData {
    public static final buffer.ByteSequence label = new buffer.ByteSequence(new byte[]{'*'});
}
