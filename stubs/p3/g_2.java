/*
 * Replacement for media3's Id3Decoder.FramePredicate, as the merged library piece app/stream/parser/StreamAdapter
 * passes it on (p3.g_2): whether a frame is decoded.
 */
package p3;

public interface g_2 {
    boolean b(int majorVersion, int id0, int id1, int id2, int id3);
}
