/*
 * Replacement for media3's Id3Decoder, as the merged library piece app/stream/parser/StreamAdapter decodes a tag with
 * it (p3.i_2(predicate).O(size, data)): the text frames of an ID3v2 tag that the predicate accepts.
 */
package p3;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns each accepted ID3v2 frame into an "ID=text" string, reading the body after its first byte
 * as UTF-8, unlike media3, which decodes by frame type and encoding byte.
 */
public final class i_2 {
    private final g_2 predicate;

    public i_2(g_2 predicate) {
        this.predicate = predicate;
    }

    public u1.j0_2 O(int size, byte[] data) {
        List<String> frames = new ArrayList<>();
        if (size < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3') {
            return null;
        }
        int majorVersion = data[3];
        int position = 10;
        while (position + 10 <= size) {
            int id0 = data[position], id1 = data[position + 1], id2 = data[position + 2], id3 = data[position + 3];
            int frameSize = ((data[position + 4] & 0x7f) << 21) | ((data[position + 5] & 0x7f) << 14)
                    | ((data[position + 6] & 0x7f) << 7) | (data[position + 7] & 0x7f);
            if (id0 == 0 || frameSize <= 0 || position + 10 + frameSize > size) {
                break;
            }
            if (predicate == null || predicate.b(majorVersion, id0, id1, id2, id3)) {
                frames.add(new String(data, position, 4, StandardCharsets.ISO_8859_1) + "="
                        + new String(data, position + 11, frameSize - 1, StandardCharsets.UTF_8).trim());
            }
            position += 10 + frameSize;
        }
        return new u1.j0_2(frames);
    }
}
