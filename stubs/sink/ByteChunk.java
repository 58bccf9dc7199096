/*
 * Replacement for a chunk of bytes that the merged library piece app/wrapper/MultiTypeWrapper writes (sink.ByteChunk).
 */
package sink;

public final class ByteChunk {
    public final byte[] bytes;

    public ByteChunk(byte[] bytes) {
        this.bytes = bytes;
    }
}
