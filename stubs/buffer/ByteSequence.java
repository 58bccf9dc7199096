/*
 * Replacement for okio's ByteString as OkHttp's public suffix database reads it in the merged library piece
 * shape/corner/PlaybackSupport (buffer.ByteSequence): bytes, a part of them, and their text.
 */
package buffer;

import java.nio.charset.Charset;

public final class ByteSequence {
    private final byte[] data;

    public ByteSequence(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    public byte getByte(int index) {
        return data[index];
    }

    public ByteSequence substring(int beginIndex, int endIndex) {
        return new ByteSequence(java.util.Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    public String string(Charset charset) {
        return new String(data, charset);
    }
}
